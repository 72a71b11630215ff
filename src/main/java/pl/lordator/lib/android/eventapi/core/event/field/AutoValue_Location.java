/*
 * Makes Location parcelable by writing both coordinates as primitive doubles and reading them back
 * in the same order through CREATOR.
 */
package pl.lordator.lib.android.eventapi.core.event.field;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Location extends $AutoValue_Location {

    public static final Parcelable.Creator<AutoValue_Location> CREATOR = new Parcelable.Creator<AutoValue_Location>() {
        @Override
        public AutoValue_Location createFromParcel(Parcel parcel) {
            // The reads run left to right, so the first double is the latitude and the second is
            // the longitude, matching the write order below.
            return new AutoValue_Location(
                    (Double) parcel.readDouble(),
                    (Double) parcel.readDouble()
                    );
        }

        @Override
        public AutoValue_Location[] newArray(int size) {
            return new AutoValue_Location[size];
        }
    };

    AutoValue_Location(
        Double latitude,
        Double longitude) {
        super(latitude, longitude);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unboxing cannot fail here, because the constructor chain rejects null coordinates.
        dest.writeDouble(latitude());
        dest.writeDouble(longitude());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
