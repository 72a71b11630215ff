/*
 * Exposes the Application, its application context and two system services to the graph; every
 * value comes from the single Application passed in.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class ContextModule {
    private final Application application;

    public ContextModule(Application application) {
        this.application = application;
    }

    public Context provideApplicationContext() {
        return application.getApplicationContext();
    }

    public Application provideApplication() {
        return application;
    }

    /**
     * Casts the result of getSystemService; if that result is null, the factory's null check
     * throws.
     */
    public WifiManager provideWifiManager(Application application) {
        return (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
    }

    public TelephonyManager telephonyManager(Context context) {
        return (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
