/*
 * Reads the advertising id from Google Play Services, returning null rather than throwing when the
 * lookup fails.
 */
package pl.lordator.lib.android.eventapi.core.identity.local.advert;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import pl.lordator.lib.android.eventapi.core.internal.Factory;

import timber.log.Timber;

public class GoogleAdvertisingIdFactory implements Factory<String> {

    private final Context context;

    public GoogleAdvertisingIdFactory(Context context) {
        this.context = context;
    }

    @Override
    public String get() {
        try {
            // Get user advertising id
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return info.getId();
        } catch (Exception e) {
            Timber.e(e, "Could not access Google Play Services Advertising id! Returning null");
            // Every exception is logged and mapped to null, which AdvertisingIdFactory treats as
            // the cue to keep the stored id or generate a random one.
            return null;
        }
    }

}
