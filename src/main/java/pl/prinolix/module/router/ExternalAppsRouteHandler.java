/*
 * Handles "external-app" URIs by launching the installed app named in the "package" query
 * parameter. It returns true only when a launch intent was found and started. Any other scheme, a
 * missing or empty parameter, or a package with no launch intent returns false, so the router can
 * try other handlers.
 */
package pl.prinolix.module.router;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

public class ExternalAppsRouteHandler implements RouteHandler {
    private final Context context;
    private final PackageManager packageManager;

    public ExternalAppsRouteHandler(Context context, PackageManager packageManager) {
        this.context = context;
        this.packageManager = packageManager;
    }

    @Override
    public boolean route(Uri uri, String source) throws ActivityNotFoundException {
        if (!"external-app".equals(uri.getScheme())) {
            return false;
        }

        String externalPackage = uri.getQueryParameter("package");
        if (!TextUtils.isEmpty(externalPackage)) {
            Intent intent = packageManager.getLaunchIntentForPackage(externalPackage);
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launchable activity.
            if (intent != null) {
                // An ActivityNotFoundException thrown here reaches the caller.
                context.startActivity(intent);
                return true;
            }
        }

        return false;
    }
}
