/*
 * Contract for a converter that writes a type tag and a value into a Parcel and reads the value
 * back only when the tag matches, returning false or null when it does not handle the input.
 */
package pl.lordator.lib.android.eventapi.core.convert.parcel;

import android.os.Parcel;

import javax.annotation.Nullable;

public interface TypedParcelAdapter {
    boolean toParcel(Parcel parcel, Object item);

    @Nullable
    Object fromParcel(String typeName, Parcel in);
}
