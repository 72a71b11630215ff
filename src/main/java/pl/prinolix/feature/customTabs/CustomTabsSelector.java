/*
 * Opens a URL in a Custom Tab when an installed app can host one, otherwise in an ordinary
 * browser, and as a last resort in the app's own WebViewActivity. openCustomTab asks
 * getPackageNameToUse for a host package. That method probes which apps handle web links and also
 * offer the Custom Tabs service, picks one by preference and keeps it in a static field shared by
 * all callers.
 */
package pl.prinolix.feature.customTabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;

import java.util.ArrayList;
import java.util.List;

import pl.prinolix.feature.consent.ConsentKeys;
import pl.prinolix.feature.webView.WebViewActivity;

public class CustomTabsSelector {

    /**
     * Cached host package. A null value means no host was found, so the lookup runs again on the
     * next call.
     */
    private static String packageNameToUse = null;

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri) {
        String packageToUse = getPackageNameToUse(activity);

        if (packageToUse == null) {
            openBrowser(activity, uri);
        } else {
            // Restricting the intent to the chosen package makes the tab open in that host, not in
            // whichever app the system would pick.
            customTabsIntent.intent.setPackage(packageToUse);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    private static String getPackageNameToUse(Context context) {
        if (packageNameToUse != null) return packageNameToUse;

        PackageManager pm = context.getPackageManager();
        // A generic http address serves only as a probe to list apps that handle web links; it is
        // never opened.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        // The default handler is preferred later when several hosts qualify. It stays null when
        // resolveActivity returns null.
        ResolveInfo defaultViewHandlerInfo = pm.resolveActivity(intent, 0);
        String defaultViewHandlerPackageName = null;
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;
        }

        // From Android M, MATCH_ALL makes the query list every matching app instead of only those
        // matched by default.
        List<ResolveInfo> resolvedActivityList = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                pm.queryIntentActivities(intent, PackageManager.MATCH_ALL) :
                pm.queryIntentActivities(intent, 0);
        List<String> packagesSupportingCustomTabs = new ArrayList<>();
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            // An app counts as a host only if it also exposes the Custom Tabs connection service.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName);
            }
        }
        // A sole host wins outright. With several hosts, the default handler wins if it is among
        // them, then the listed browser packages in turn, then the first host found. For example,
        // hosts [org.mozilla.firefox, com.chrome.beta] with no default handler give
        // com.chrome.beta.
        if (packagesSupportingCustomTabs.isEmpty()) {
            packageNameToUse = null;
        } else if (packagesSupportingCustomTabs.size() == 1) {
            packageNameToUse = packagesSupportingCustomTabs.get(0);
        } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
                && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)) {
            packageNameToUse = defaultViewHandlerPackageName;
        } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
            packageNameToUse = "com.android.chrome";
        } else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
            packageNameToUse = "com.google.android.apps.chrome";
        } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
            packageNameToUse = "com.chrome.beta";
        } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
            packageNameToUse = "com.chrome.dev";
        } else if (packagesSupportingCustomTabs.contains("org.mozilla.firefox")) {
            packageNameToUse = "org.mozilla.firefox";
        } else if (packagesSupportingCustomTabs.size() > 1) {
            packageNameToUse = packagesSupportingCustomTabs.get(0);
        }

        return packageNameToUse;
    }

    /**
     * Tries any app that can view the URI. If starting it throws, for example because no handler
     * is installed, the URL string is passed in an extra to WebViewActivity instead.
     */
    private static void openBrowser(Activity activity, Uri uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra(ConsentKeys.URL.value(), uri.toString());
            activity.startActivity(intent);
        }
    }
}
