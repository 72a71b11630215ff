/*
 * Starts two parts of the event library when the app starts, and reads every setting from the
 * app's resources. The delivery side gets an API key and a consent callback. The callback reads
 * the privacy wrapper's stored consent each time the library calls it, not once at startup, so
 * consent given later is still picked up. The app-event reporter then gets a tenant, a portal, a
 * default ad area, a CMS and the app's shared ads-site target, with its logging switched off.
 */
package pl.prinolix.instrumentation;

import android.content.res.Resources;

import io.reactivex.Observable;

import javax.inject.Inject;

import pl.lordator.lib.android.eventapi.appevent.AppEvent;
import pl.lordator.lib.android.eventapi.appevent.AppEventConfig;
import pl.lordator.lib.android.eventapi.core.EventApi;
import pl.lordator.lib.android.eventapi.core.config.EventApiConfig;
import pl.prinolix.MainApplication;
import pl.prinolix.R;
import pl.prinolix.common.AppInstrumentation;
import pl.prinolix.feature.privacy.ConsentProvider;
import pl.prinolix.feature.privacy.PrivacyWrapper;
import pl.prinolix.utils.AdsSite;

/**
 * Starts the event library: its delivery side (EventApi) and the app-event reporter (AppEvent).
 * The values come from the event_api_* and app_event_* settings.
 */
public class AppEventInstrumentation implements AppInstrumentation {

    /**
     * Used only inside the consent callback, so it is read whenever the event library asks for
     * consent.
     */
    private final PrivacyWrapper privacyWrapper;

    @Inject
    public AppEventInstrumentation(PrivacyWrapper privacyWrapper) {
        this.privacyWrapper = privacyWrapper;
    }

    @Override
    public void instrument(MainApplication application) {
        Resources resources = application.getResources();
        // Each delivery asks for the publisher consent string the privacy form stored.
        EventApi.init(application, EventApiConfig.builder(application)
                .apiKey(resources.getString(R.string.event_api_key))
                .pubConsentProvider(() -> Observable.just(ConsentProvider.consentData(privacyWrapper)))
                .build());
        // The portal comes from an integer resource; every other value here comes from a string
        // resource.
        AppEvent.init(application, AppEventConfig.builder()
                .tenantId(resources.getString(R.string.app_event_tenant_id))
                .portal(resources.getInteger(R.integer.app_event_portal))
                .defaultAdArea(resources.getString(R.string.app_event_default_ad_area))
                .cms(resources.getString(R.string.app_event_cms))
                .adTarget(AdsSite.getTarget())
                .showLogs(false)
                .build());
    }
}
