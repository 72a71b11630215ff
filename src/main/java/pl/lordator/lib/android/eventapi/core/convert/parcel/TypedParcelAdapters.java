/*
 * Holds the fixed, ordered set of parcel adapters: the basic types first and the generic
 * Parcelable adapter last. The list is filled once when the class is first used.
 */
package pl.lordator.lib.android.eventapi.core.convert.parcel;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TypedParcelAdapters {
    /**
     * The list is static and populated only by the initializer below, so every caller shares the
     * same adapter instances in the same order.
     */
    private static final List<TypedParcelAdapter> adapters = new LinkedList<>();

    static {
        adapters.add(BasicParcelAdapters.integer());
        adapters.add(BasicParcelAdapters.bool());
        adapters.add(BasicParcelAdapters.doublePrecision());
        adapters.add(BasicParcelAdapters.floating());
        adapters.add(BasicParcelAdapters.string());
        adapters.add(BasicParcelAdapters.intArray());
        adapters.add(BasicParcelAdapters.stringArray());
        adapters.add(ParcelableAdapter.create());
    }

    public static List<TypedParcelAdapter> adapters() {
        // Callers get a read-only view and cannot add or remove adapters.
        return Collections.unmodifiableList(adapters);
    }
}
