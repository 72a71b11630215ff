/*
 * Bridge method that opens a url from JavaScript. It uses either the app's own WebViewActivity or
 * a custom tab styled with the app colors. Nothing happens when no activity is current. The branch
 * depends only on whether the value of ConsentKeys.TV equals the string mobile, not on the url.
 */
package pl.prinolix.module.web;

import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import pl.prinolix.R;
import pl.prinolix.feature.consent.ConsentKeys;
import pl.prinolix.feature.customTabs.CustomTabsSelector;
import pl.prinolix.feature.webView.WebViewActivity;

@SuppressWarnings("WeakerAccess")
public class WebPageViewerModule extends ReactContextBaseJavaModule {

    public WebPageViewerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @ReactMethod
    public void showWebPage(String url) {
        if (getCurrentActivity() != null) {
            if ("mobile".equals(ConsentKeys.TV.value())) {
                // The url goes to the activity as an extra under the key named by ConsentKeys.URL.
                Intent intentTV = new Intent(getReactApplicationContext(), WebViewActivity.class);
                intentTV.putExtra(ConsentKeys.URL.value(), url);
                getReactApplicationContext().startActivity(intentTV);
            } else {
                // The toolbar colors are read from the current activity's resources, which is why
                // a current activity is required before this point.
                CustomTabsIntent intent = new CustomTabsIntent.Builder()
                        .setToolbarColor(getCurrentActivity().getResources().getColor(R.color.black))
                        .setSecondaryToolbarColor(getCurrentActivity().getResources().getColor(R.color.primary))
                        .setInstantAppsEnabled(true)
                        .enableUrlBarHiding()
                        .enableUrlBarHiding()
                        .build();
                // The url is parsed only on this path; the other path passes it as a raw string.
                CustomTabsSelector.openCustomTab(getCurrentActivity(), intent, Uri.parse(url));
            }
        }

    }

    @Override
    public String getName() {
        // JavaScript reaches this module under the name WebPageViewer.
        return "WebPageViewer";
    }
}
