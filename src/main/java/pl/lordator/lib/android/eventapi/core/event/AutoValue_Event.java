/*
 * Concrete event that can travel in a Parcel: it writes the type, the client id and then the data
 * map through the shared map adapter, and CREATOR reads them back in that same order.
 */
package pl.lordator.lib.android.eventapi.core.event;

import android.os.Parcel;

import java.util.Map;

final class AutoValue_Event extends $AutoValue_Event {

	private static final DataMapParcelAdapter DATA_MAP_PARCEL_ADAPTER = new DataMapParcelAdapter();

	public static final Creator<AutoValue_Event> CREATOR = new Creator<AutoValue_Event>() {
		@Override
		public AutoValue_Event createFromParcel(Parcel in) {
			// Java evaluates the arguments left to right, so the two readString calls consume the
			// type and then the client id exactly as writeToParcel wrote them.
			return new AutoValue_Event(in.readString(), in.readString(), DATA_MAP_PARCEL_ADAPTER.fromParcel(in));
		}

		@Override
		public AutoValue_Event[] newArray(int size) {
			return new AutoValue_Event[size];
		}
	};

	AutoValue_Event(String eventType, String clientId, Map<String, Object> data) {
		super(eventType, clientId, data);
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(eventType());
		parcel.writeString(clientId());
		DATA_MAP_PARCEL_ADAPTER.toParcel(data(), parcel);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
