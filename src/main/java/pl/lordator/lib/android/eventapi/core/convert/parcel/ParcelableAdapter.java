/*
 * Handles any Parcelable value by writing a Parcelable marker tag, followed by the concrete class
 * name and the object's own fields. On read it only acts when the tag is that marker, and it loads
 * the class by name.
 */
package pl.lordator.lib.android.eventapi.core.convert.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.Nullable;

import timber.log.Timber;

public class ParcelableAdapter implements TypedParcelAdapter {

    private ParcelableAdapter() {
    }

    public static ParcelableAdapter create() {
        return new ParcelableAdapter();
    }

    @Override
    public boolean toParcel(Parcel parcel, Object item) {
        if (item instanceof Parcelable) {
            parcel.writeString(Parcelable.class.getCanonicalName());
            // The class name is written twice. fromParcel reads the first copy to find a class
            // loader. The second copy sits where Parcel.readParcelable expects to read the class
            // name itself before it looks up CREATOR.
            parcel.writeString(item.getClass().getCanonicalName());
            parcel.writeString(item.getClass().getCanonicalName());
            ((Parcelable) item).writeToParcel(parcel, 0);
            return true;
        } else {
            return false;
        }
    }

    @Nullable
    @Override
    public Object fromParcel(String typeName, Parcel in) {
        if (Parcelable.class.getCanonicalName().equals(typeName)) {
            String itemType = in.readString();
            try {
                // The named class's own loader is passed so that readParcelable can resolve
                // application classes and their CREATOR.
                return in.readParcelable(Class.forName(itemType).getClassLoader());
            } catch (ClassNotFoundException e) {
                // An unknown class name is logged and gives null, which is the same result as a
                // tag this adapter does not handle.
                Timber.e(e, "Unable to unmarshall object of type: %s", itemType);
                return null;
            }
        } else {
            return null;
        }
    }
}
