/*
 * Forwards JS analytics calls to the shared AppEvent reporter. setCurrentArea changes the
 * reporter's area. reportContentView parses a map into a ContentViewModel and starts content focus
 * tracking, passing this module as the measurements source. The reporter then reads measurements
 * back through getContentMetaActivityInfo.
 */
package pl.prinolix.module.eventsApi;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import pl.lordator.lib.android.eventapi.appevent.AppEvent;
import pl.lordator.lib.android.eventapi.appevent.AppEventReporter;
import pl.lordator.lib.android.eventapi.appevent.model.ContentMetaActivityInfo;

public class EventsApiModule extends ReactContextBaseJavaModule implements AppEventReporter.ContentMetaActivityMeasurements {

    EventsApiModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void setCurrentArea(String area) {
        AppEvent.getReporter().changeArea(area);
    }

    @ReactMethod
    public void reportContentView(ReadableMap params) {
        // Throws if a required key is null, so tracking is never started with partial data.
        ContentViewModel model = ContentViewModel.create(params);
        // This module serves as the measurements callback. The two unused tracking arguments are
        // passed as null.
        AppEvent.getReporter().startTrackingContentFocus(this, model.pulseUuid(), model.publicationId(),
                model.publicationType(), null, null, model.area());
    }

    @Override
    public ContentMetaActivityInfo getContentMetaActivityInfo() {
        // Returns a new info built from (0, 0) on every call; no measurement state is kept here.
        return ContentMetaActivityInfo.builder(0, 0).build();
    }

    @Override
    public String getName() {
        return "EventsApi";
    }
}
