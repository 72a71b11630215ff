/*
 * Sends Gemius audience page-view events from JavaScript. Before each event it brings the SDK's
 * cookie setting in line with the stored Gemius privacy consent. The cookiesEnabled field
 * remembers the last state pushed to the SDK, so Config is called only when consent has changed.
 */
package pl.prinolix.module.gemius;

import android.content.SharedPreferences;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.gemius.sdk.Config;
import com.gemius.sdk.audience.AudienceEvent;
import com.gemius.sdk.audience.BaseEvent;

import pl.prinolix.feature.privacy.ConsentProvider;
import pl.prinolix.feature.privacy.PrivacyConsentsList;
import pl.prinolix.feature.privacy.PrivacyWrapper;

public class GemiusModule extends ReactContextBaseJavaModule {

    /**
     * Starts as true to match the enableCookies call made in the constructor.
     */
    private boolean cookiesEnabled = true;
    private final PrivacyWrapper privacyWrapper;
    private final SharedPreferences sharedPreferences;

    public GemiusModule(ReactApplicationContext context,
                        PrivacyWrapper privacyWrapper,
                        SharedPreferences sharedPreferences) {
        super(context);
        this.privacyWrapper = privacyWrapper;
        this.sharedPreferences = sharedPreferences;

        Config.enableCookies();
    }

    @ReactMethod
    public void fullView() {
        // Runs before the event is built, so the event is sent under the current consent state.
        toggleCookies();
        AudienceEvent event = new AudienceEvent(getReactApplicationContext());
        event.setEventType(BaseEvent.EventType.FULL_PAGEVIEW);

        event.sendEvent();
    }

    @ReactMethod
    public void partialView() {
        toggleCookies();
        AudienceEvent event = new AudienceEvent(getReactApplicationContext());
        event.setEventType(BaseEvent.EventType.PARTIAL_PAGEVIEW);

        event.sendEvent();
    }

    private void toggleCookies() {
        // For example, if consent is withdrawn while cookiesEnabled is true, the values differ,
        // the flag becomes false and disableCookies runs. The next event finds them equal and
        // skips Config.
        if (ConsentProvider.hasConsent(sharedPreferences, privacyWrapper, PrivacyConsentsList.GEMIUS.value()) != cookiesEnabled) {
            cookiesEnabled = ConsentProvider.hasConsent(sharedPreferences, privacyWrapper, PrivacyConsentsList.GEMIUS.value());
            if (cookiesEnabled) {
                Config.enableCookies();
            } else {
                Config.disableCookies(getReactApplicationContext());
            }
        }
    }

    @Override
    public String getName() {
        return "GemiusModule";
    }
}
