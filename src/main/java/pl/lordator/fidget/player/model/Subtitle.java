/*
 * Holds one numbered subtitle entry with start and end times and its text lines. Equality, hashing
 * and ordering all use only the number, so two entries with the same number but different times or
 * text count as equal and sort together.
 */
package pl.lordator.fidget.player.model;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class Subtitle implements Comparable<Subtitle>
{
	private final int		number;
	private final long		startTime;
	private final long		endTime;
	private final List<String>	text;
	private long			nextTimeStart;

	public Subtitle(final int number, final long startTime, final long endTime, final List<String> text)
	{
		this.number = number;
		this.startTime = startTime;
		this.endTime = endTime;
		// The text list is copied, so later changes to the caller's list do not reach this entry;
		// a null list makes the ArrayList constructor throw.
		this.text = new ArrayList<String>(text);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (this.number ^ (this.number >>> 32));
		return result;
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (this.getClass() != obj.getClass())
		{
			return false;
		}
		final Subtitle other = (Subtitle) obj;
		if (this.number != other.number)
		{
			return false;
		}
		return true;
	}

	@Override
	public int compareTo(@NotNull final Subtitle o)
	{
		// Sorts ascending by number, e.g. 3 before 10, which matches equals because both use the
		// number alone.
		return Integer.valueOf(this.number).compareTo(o.number);
	}

	@Override
	public String toString()
	{
		return "SRT [number=" + this.number + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", nextTime=" + this.nextTimeStart + ", text=" + this.text + "]";
	}

	public int getNumber()
	{
		return this.number;
	}

	public long getStartTime()
	{
		return this.startTime;
	}

	public long getEndTime()
	{
		return this.endTime;
	}

	public List<String> getText()
	{
		return this.text;
	}
}
