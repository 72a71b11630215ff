/*
 * Reports whether the device has an active network, using the ConnectivityManager fetched once
 * from the given context.
 */
package pl.lordator.android.privacy.internal.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Network {

    private ConnectivityManager cm;

    public Network(Context context) {
        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isOnline() {
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A null active network means no connection; a connection still being set up already
        // counts as online.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
