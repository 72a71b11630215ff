package pl.prinolix.instrumentation;

import android.content.pm.PackageManager;

import com.gemius.sdk.Config;
import com.gemius.sdk.audience.AudienceConfig;

import pl.prinolix.MainApplication;
import pl.prinolix.R;
import pl.prinolix.common.AppInstrumentation;

/**
 * Sets up the Gemius audience SDK before the first page view: the app's name and version for its
 * User-Agent, and the hit collector and script identifier the player uses too.
 */
public class GemiusInstrumentation implements AppInstrumentation {

    @Override
    public void instrument(MainApplication application) {
        Config.setAppInfo(application.getString(R.string.app_name), versionName(application));
        AudienceConfig.getSingleton().setHitCollectorHost("https://gapl.hit.gemius.pl");
        AudienceConfig.getSingleton().setScriptIdentifier("GEMIUS_IDENTIFIER_PLACEHOLDER");
    }

    private static String versionName(MainApplication application) {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
