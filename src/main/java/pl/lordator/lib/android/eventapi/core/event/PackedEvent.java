/*
 * Pairs an event with its byte count, the figure that buckets sum when checking their limit.
 */
package pl.lordator.lib.android.eventapi.core.event;

import android.os.Parcelable;

public abstract class PackedEvent implements Parcelable {

	public static PackedEvent create(Event event, Long bytes) {
		return new AutoValue_PackedEvent(event, bytes);
	}

	/**
	 * The event bytes count.
	 */
	public abstract Long bytesCount();

	public abstract Event event();

}
