package pl.lordator.android.privacy.internal.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public final class Device {

    private Device() {
    }

    /**
     * The device's ANDROID_ID, which the form hands the CMP page as the app user id.
     */
    @SuppressLint("HardwareIds")
    public static String getId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
