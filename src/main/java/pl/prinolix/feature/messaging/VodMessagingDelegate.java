/*
 * Turns an incoming Firebase RemoteMessage into a RawNotification and hands it to a freshly
 * obtained notification callable. Moshi serializes the payload map to JSON and parses it back as
 * RawNotification. Any failure along the way is logged instead of thrown.
 */
package pl.prinolix.feature.messaging;

import com.google.firebase.messaging.RemoteMessage;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.util.Map;

import pl.prinolix.feature.messaging.model.RawNotification;

import timber.log.Timber;

public class VodMessagingDelegate {

    private final Moshi moshi;
    private final NotificationCallableFactory factory;

    public VodMessagingDelegate(Moshi moshi, NotificationCallableFactory factory) {
        this.moshi = moshi;
        this.factory = factory;
    }

    void process(RemoteMessage remoteMessage) {
        if (remoteMessage != null) {
            try {
                Type mapType = Types.newParameterizedType(Map.class, String.class, String.class);
                JsonAdapter<Map<String, String>> mapJsonAdapter = moshi.adapter(mapType);

                JsonAdapter<RawNotification> adapter = moshi.adapter(RawNotification.class);
                // The round trip through JSON lets Moshi map each string data entry onto the
                // RawNotification property that has the same JSON name.
                RawNotification data = adapter.fromJson(mapJsonAdapter.toJson(remoteMessage.getData()));

                factory.get().call(data);
            } catch (Exception e) {
                Timber.e(e, "Could not convert remote message payload to notification data.");
            }
        } else {
            Timber.e("Remote message was null");
        }
    }
}
