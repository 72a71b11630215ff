/*
 * Records the device's connection kind once, when constructed, from the active network that
 * ConnectivityManager reports. A later change of network is not seen. getType returns the stored
 * value.
 */
package pl.lordator.player.communication;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * The kind of connection the device uses when this is created.
 */
public class NetworkInfo {

    public enum Type {
        NONE,
        WIFI,
        MOBILE,
        OTHER
    }

    private final Type type;

    public NetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network, so the type
        // becomes NONE instead of failing.
        android.net.NetworkInfo active = manager != null ? manager.getActiveNetworkInfo() : null;
        if (active == null || !active.isConnected()) {
            type = Type.NONE;
        } else if (active.getType() == ConnectivityManager.TYPE_MOBILE) {
            type = Type.MOBILE;
        } else if (active.getType() == ConnectivityManager.TYPE_WIFI) {
            type = Type.WIFI;
        } else {
            // A connected network that is neither mobile nor Wi-Fi falls through to OTHER.
            type = Type.OTHER;
        }
    }

    public Type getType() {
        return type;
    }
}
