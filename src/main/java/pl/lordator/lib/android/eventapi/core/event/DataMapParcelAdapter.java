package pl.lordator.lib.android.eventapi.core.event;

import android.os.Parcel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import pl.lordator.lib.android.eventapi.core.convert.parcel.TypedParcelAdapter;
import pl.lordator.lib.android.eventapi.core.convert.parcel.TypedParcelAdapters;

/**
 * Layout: an int entry count, then for each entry its name, a type string and the value.
 */
public class DataMapParcelAdapter {

	/**
	 * A collection of all available adapters proxied by this adapter.
	 */
	private final Collection<TypedParcelAdapter> adapters = TypedParcelAdapters.adapters();

	/**
	 * Reads the contents of the parcel and populates and returns the resulting
	 * map.
	 *
	 * @param parcel
	 *            The non-null in parcel.
	 *
	 * @return A non-null map of population state.
	 */
	public Map<String, Object> fromParcel(Parcel parcel) {
		Map<String, Object> result = new HashMap<>();
		// read the map size
		int fieldSize = parcel.readInt();
		for (int i = 0; i < fieldSize; i++) {
			// read the elements and put them in the map
			String fieldName = parcel.readString();
			String type = parcel.readString();
			// Adapters are tried in the same order as in toParcel, and the first non-null result
			// wins. If none returns a value, the field is left out of the map.
			for (TypedParcelAdapter adapter : adapters) {
				Object value = adapter.fromParcel(type, parcel);
				if (value != null) {
					result.put(fieldName, value);
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Writes the content of given map as key value pairs containing key
	 * the type.
	 * <p>
	 * Each field is represented with:
	 *
	 * <ol>
	 * <li>key name (String)</li>
	 * <li>type (String)</li>
	 * <li>the actual value</li>
	 * </ol>
	 *
	 * @param fieldsMap
	 *            The non-null fields map.
	 *
	 * @param parcel
	 *            The non-null parcel.
	 */
	public void toParcel(Map<String, Object> fieldsMap, Parcel parcel) {
		// Write the size
		parcel.writeInt(fieldsMap.size());
		for (Map.Entry<String, Object> entry : fieldsMap.entrySet()) {
			parcel.writeString(entry.getKey());
			boolean written = false;
			// The accepting adapter writes the type string and the value, because fromParcel reads
			// the type itself right after the name.
			for (TypedParcelAdapter adapter : adapters) {
				if (adapter.toParcel(parcel, entry.getValue())) {
					written = true;
					break;
				}
			}
			if (!written) {
				throw new IllegalStateException("Unable to find adapter for "
						+ entry.getValue().getClass().getCanonicalName() + "! Most probably the type is incompatible!");
			}
		}
	}
}
