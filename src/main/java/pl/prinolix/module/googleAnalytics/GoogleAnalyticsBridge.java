/*
 * Forwards screen views and events from JavaScript to Google Analytics trackers, kept in a map by
 * id. Both reporting methods get their tracker from getTracker. getTracker resolves the id,
 * creates a tracker the first time that id appears and caches it, so later calls with the same id
 * reuse one tracker.
 */
package pl.prinolix.module.googleAnalytics;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Sends the JavaScript side's screen views and events to Google Analytics. Each call names its
 * tracker; a null tracker id falls back to the one the package was given.
 */
public class GoogleAnalyticsBridge extends ReactContextBaseJavaModule {

    private final String trackingId;
    /**
     * Keyed by the resolved id. Only getTracker reads or writes it, and always under that method's
     * lock.
     */
    private final Map<String, Tracker> trackers = new HashMap<>();

    public GoogleAnalyticsBridge(ReactApplicationContext reactContext, String trackingId) {
        super(reactContext);
        this.trackingId = trackingId;
    }

    @Override
    public String getName() {
        return "GoogleAnalyticsBridge";
    }

    @ReactMethod
    public void trackScreenView(@Nullable String trackerId, String screenName) {
        Tracker tracker = getTracker(trackerId);
        // The screen name is set on the tracker itself, so it stays in place for later hits on
        // that tracker until the next screen view changes it.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @ReactMethod
    public void trackEvent(@Nullable String trackerId, String category, String action, @Nullable String label) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action);
        // A null label is left off the hit instead of being sent as an empty value.
        if (label != null) {
            builder.setLabel(label);
        }
        getTracker(trackerId).send(builder.build());
    }

    /**
     * Synchronized because HashMap is not thread-safe; the lock also stops two calls for a new id
     * from both creating a tracker.
     */
    private synchronized Tracker getTracker(@Nullable String trackerId) {
        // Example: a call with a null id and a call with the package's own id resolve to the same
        // key, so they share one tracker.
        String id = trackerId != null ? trackerId : trackingId;
        Tracker tracker = trackers.get(id);
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(getReactApplicationContext()).newTracker(id);
            trackers.put(id, tracker);
        }
        return tracker;
    }
}
