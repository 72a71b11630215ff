package pl.lordator.lib.android.eventapi.core.dispatch;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import pl.lordator.lib.android.eventapi.core.event.Event;

import timber.log.Timber;

/**
 * Collects the fields of one event. Subclasses override fieldPolicy and dictionaryFields so that
 * buildEvent validates those fields.
 */
public class EventBuilder {

	/**
	 * The type of the event to be dispatched.
	 */
	private String type;
	/**
	 * The id of the client dispatching the event.
	 */
	private String clientId;
	/**
	 * The fields map.
	 */
	private final Map<String, Object> data;
	/**
	 * Determines whether we want to throw the validation exceptions.
	 */
	private final boolean throwsOnError;

	/**
	 * Constructs an EventBuilder instance for specified event type and client
	 * id.
	 *
	 * @param type
	 *            The non-null event type.
	 * @param clientId
	 *            The non-null clientId.
	 *
	 * @throws IllegalArgumentException
	 *             if any of parameters are null.
	 *
	 */
	public EventBuilder(String type, String clientId, boolean throwsOnError) throws IllegalArgumentException {
		this.type = type;
		this.clientId = clientId;
		this.data = new HashMap<>();
		this.throwsOnError = throwsOnError;
		if (this.type == null || this.clientId == null) {
			throw new IllegalArgumentException("Constructor params cannot be null!");
		}
	}

	/**
	 * Hook for subclasses. A null return is treated as NONE by validate.
	 */
	public FieldPolicy fieldPolicy() {
		return FieldPolicy.NONE;
	}

	/**
	 * Defines the list of allowed keys.
	 *
	 * @return The list of allowed keys.
	 */
	public Set<Key> dictionaryFields() {
		// Under STRICT, an empty set allows only keys starting with "meta". A null set fails both
		// RELAXED and STRICT.
		return Collections.emptySet();
	}

	/**
	 * Populates the fields data map with key value pairs. If the key exists
	 * only the value is overwritten.
	 *
	 * @param key
	 *            The non-null field key.
	 * @param value
	 *            The value object or null if we want to omit this field (hence
	 *            invalidate old field).
	 */
	public void addKey(String key, Object value) {
		// A null key is ignored and a null value removes the key, so data never holds null values.
		if (key != null) {
			if (value != null) {
				data.put(key, value);
			} else if (data.containsKey(key)) {
				data.remove(key);
			}
		}
	}

	/**
	 * Builds an event to be dispatched by EventDispatcher instance.
	 *
	 * @return Event instance ready to be dispatched or null if something's
	 *         wrong.
	 *
	 * @throws IllegalStateException
	 *             if {@link #throwsOnError} is set to true and
	 *             {@link #validate()} fails
	 */
	public final Event buildEvent() throws IllegalStateException {
		try {
			// Validation runs before building, so an invalid map never reaches Event.
			validate();
			return Event.builder().eventType(type).clientId(clientId).data(data).build();
		} catch (Exception e) {
			if (throwsOnError) {
				// Rethrows the same exception, which may also be a NullPointerException or
				// IllegalStateException from the Event builder.
				throw e;
			} else {
				Timber.e(e, "Failed to build event!");
			}
		}
		// Callers must handle null. BaseDispatcher.send logs null and drops it.
		return null;
	}

	/**
	 * Validates the event contents.
	 *
	 * @throws IllegalStateException
	 *             if the data is incorrect.
	 */
	private void validate() throws IllegalStateException {

		// check whether we have dictionary fields defined if the restriction is
		// set.
		FieldPolicy policy = fieldPolicy() == null ? FieldPolicy.NONE : fieldPolicy();
		switch (policy) {
		case NONE:
			// nothing to do!
			break;
		case RELAXED:
			// Makes sure that the dictionary is present and required fields are
			// set.
			validateRelaxed();
			break;
		case STRICT:
		// Any policy value not matched above gets the strictest check.
		default:
			// i.e. in strict mode assure everything is bang on target
			validateStrict();
			break;
		}
	}

	/**
	 * Strict validation verifies that:
	 * <ul>
	 * <li>dictionary is not null
	 * <li>there are no fields whose names are not present in dictionary</li>
	 * <li>all required fields are present</li>
	 * </ul>
	 *
	 * @throws IllegalStateException
	 *             if validation fail for one of the defined reasons.
	 */
	private void validateStrict() throws IllegalStateException {
		// Dictionary presence is checked first, because the next two checks iterate
		// dictionaryFields and would fail on null.
		validateDictionaryPresent();
		validateOnlyDefinedFieldsArePresent();
		validateRequiredFieldsPresent();
	}

	/**
	 * Relaxed validation verifies that:
	 * <ul>
	 * <li>dictionary is not null
	 * <li>all required fields are present</li>
	 * </ul>
	 *
	 * @throws IllegalStateException
	 *             if validation fail for one of the defined reasons.
	 */
	private void validateRelaxed() throws IllegalStateException {
		validateDictionaryPresent();
		validateRequiredFieldsPresent();
	}

	/**
	 * Checks whether the dictionary is present.
	 *
	 * @throws IllegalStateException
	 *             if validation fail for one of the defined reasons.
	 */
	private void validateDictionaryPresent() throws IllegalStateException {
		// Each check calls dictionaryFields again, so overrides must return the same set every
		// time.
		if (dictionaryFields() == null) {
			throw new IllegalStateException(
					String.format("Field policy is %s, but dictionary fields are not defined.", fieldPolicy()));
		}
	}

	/**
	 * Checks whether all required fields are present.
	 *
	 * @throws IllegalStateException
	 *             if validation fail for one of the defined reasons.
	 */
	private void validateRequiredFieldsPresent() throws IllegalStateException {
		for (Key key : dictionaryFields()) {
			// containsKey is enough here because addKey never stores null values.
			if (key.required() && !data.containsKey(key.name())) {
				throw new IllegalStateException(
						String.format("Field '%s' is required, but event data doesn't contain it.", key));
			}
		}
	}

	/**
	 * Checks whether only the meta* keys (i.e. keys starting with meta) and
	 * defined keys (from dictionary) are present in data map.
	 *
	 * @throws IllegalStateException
	 *             if validation fail for one of the defined reasons.
	 */
	private void validateOnlyDefinedFieldsArePresent() throws IllegalStateException {
		Set<String> dictionarySet = new HashSet<>(dictionaryFields().size());
		for (Key key : dictionaryFields()) {
			dictionarySet.add(key.name());
		}

		for (String key : data.keySet()) {
			// The prefix check is case-sensitive: "metaSource" passes, "MetaSource" does not.
			if (!key.startsWith("meta") && !dictionarySet.contains(key)) {
				throw new IllegalStateException(String.format(
						"Field '%s' is present, but fields data doesn't contain it. Allowed fields are: %s", key,
						dictionaryFields()));
			}
		}
	}
}
