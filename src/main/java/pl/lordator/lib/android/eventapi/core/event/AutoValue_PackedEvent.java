/*
 * Concrete packed event that travels in a Parcel as the nested event followed by the byte count as
 * a long.
 */
package pl.lordator.lib.android.eventapi.core.event;

import android.os.Parcel;

final class AutoValue_PackedEvent extends $AutoValue_PackedEvent {

    public static final Creator<AutoValue_PackedEvent> CREATOR = new Creator<AutoValue_PackedEvent>() {
        @Override
        public AutoValue_PackedEvent createFromParcel(Parcel in) {
            // The nested event is read with the class loader that loaded PackedEvent; the read
            // order, event then long, must mirror writeToParcel.
            ClassLoader classLoader = PackedEvent.class.getClassLoader();
            Event event = in.readParcelable(classLoader);
            return new AutoValue_PackedEvent(event, in.readLong());
        }

        @Override
        public AutoValue_PackedEvent[] newArray(int size) {
            return new AutoValue_PackedEvent[size];
        }
    };

    AutoValue_PackedEvent(Event event, Long bytesCount) {
        super(event, bytesCount);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(event(), flags);
        parcel.writeLong(bytesCount());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
