/*
 * Reads the platform ANDROID_ID secure setting through the context's content resolver, returning
 * null instead of throwing when it cannot be read.
 */
package pl.lordator.lib.android.eventapi.core.identity.local.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import javax.annotation.Nullable;

import pl.lordator.lib.android.eventapi.core.internal.Factory;

import timber.log.Timber;

public class AndroidIdFactory implements Factory<String> {

    private final Context context;

    public AndroidIdFactory(Context context) {

        this.context = context;
    }

    @Nullable
    @Override
    @SuppressLint("HardwareIds")
    public String get() {

        // Any exception is logged and turned into null, and the setting itself may also be null,
        // so callers must null-check the result.
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Timber.e(e, "Could not obtain androidId");
            return null;
        }
    }
}
