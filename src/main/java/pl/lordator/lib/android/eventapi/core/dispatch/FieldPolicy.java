package pl.lordator.lib.android.eventapi.core.dispatch;

/**
 * EventBuilder treats a null policy as NONE, and STRICT also takes the switch default.
 */
public enum FieldPolicy {
	/**
	 * Strict policy defines all dictionary fields and requires only the defined
	 * keys to be present among fields.
	 */
	STRICT,
	/**
	 * Relaxed policy defines only the necessary fields and any non-dictionary
	 * fields are allowed.
	 */
	RELAXED,
	/**
	 * None policy skips the defined fields restrictions.
	 */
	NONE

}
