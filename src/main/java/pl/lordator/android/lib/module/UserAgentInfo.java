/*
 * Builds the one User-Agent string that is reused for the privacy form's WebView and its HTTP
 * validation client.
 */
package pl.lordator.android.lib.module;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class UserAgentInfo {

    /**
     * Static helpers only, so there are no instances.
     */
    private UserAgentInfo() {
    }

    /**
     * The app's User-Agent header: "package/versionName (Android release; manufacturer model)".
     */
    public static String getInterceptorHeader(Context context) {
        String versionName;
        try {
            // When the package lookup fails, versionName stays null and the header then reads
            // "package/null (...)" instead of throwing.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = null;
        }
        return context.getPackageName() + "/" + versionName
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }
}
