/*
 * Dictionary entry that pairs a field name with whether it must be present, and prints as the bare
 * name.
 */
package pl.lordator.lib.android.eventapi.core.dispatch;

public abstract class Key {
	public static Key create(String name, boolean required) {
		return new AutoValue_Key(name, required);
	}

	public abstract String name();

	public abstract Boolean required();

	@Override
	public String toString() {
		return name();
	}
}
