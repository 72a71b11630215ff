/*
 * Reports content-view and focus events for an Android app. The constructor fills the dependencies
 * through a component, registers an activity lifecycle listener and takes the starting ad area
 * from the config. startTrackingContentFocus sends a content_view whenever the puls UUID differs
 * from the last one, starts the keep-alive reporter, then resets the tracking flags. Separately,
 * each started activity becomes the focused one, held weakly. A got_focus event is sent, then a
 * 60-second interval sends has_focus events carrying the time since that got_focus, until the
 * focused activity stops. lastKnownArea is attached to every event, both content and focus.
 */
package pl.lordator.lib.android.eventapi.appevent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.appevent.cms.CmsId;
import pl.lordator.lib.android.eventapi.appevent.injection.BaseComponentHelper;
import pl.lordator.lib.android.eventapi.appevent.injection.tree.BaseComponent;
import pl.lordator.lib.android.eventapi.appevent.model.ContentMetaActivityInfo;
import pl.lordator.lib.android.eventapi.core.dispatch.Dispatcher;

import timber.log.Timber;

public class AppEventReporter {

    /**
     * Implemented by the screen whose content is tracked; the instance is passed to the keep-alive
     * reporter and kept here only through a weak reference.
     */
    public interface ContentMetaActivityMeasurements {

        ContentMetaActivityInfo getContentMetaActivityInfo();
    }

    /**
     * Connects focus ticking and keep-alive pausing to every activity in the application; each
     * reporter registers its own instance in injectDependencies.
     */
    private class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Pause is forwarded only when keep tracking was requested, an activity has started
            // since then, and a keep-alive reporter is present.
            if (isKeepTrackingActive()) {
                keepAliveReporter.pauseKeepAliveReporter();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (isKeepTrackingActive()) {
                keepAliveReporter.resumeKeepAliveReporter();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Every start replaces the focused activity, even while ticking already runs; the weak
            // reference does not keep a finished activity in memory.
            currentFocusedActivity = new WeakReference<>(activity);

            // got_focus is sent and ticking starts only if no interval is active, so when the next
            // activity starts before the previous one stops, the existing interval keeps running.
            AppEventReporter.this.registerFocus();

            // Records a start after keep tracking was switched on; isKeepTrackingActive needs both
            // flags.
            if (keepTracking) {
                keepTrackingActivityStarted = true;
            }
        }

        /**
         * Drops the focus reference and stops focus ticking only when the stopped activity is the focused one.
         */
        @Override
        public void onActivityStopped(Activity activity) {
            // The identity check ignores the stop of an activity already replaced by a later
            // start, such as the previous screen stopping after the next one started.
            if (activity != null && activity == getCurrentActivity()) {
                currentFocusedActivity.clear();
                currentFocusedActivity = null;

                AppEventReporter.this.unregisterFocus();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }
    }

    //dependencies
    Provider<CmsId.Builder> cmsIdBuilderProvider;

    EventsBuilderFactory eventsBuilderFactory;

    Dispatcher eventsDispatcher;

    AppEventKeepAliveReporter keepAliveReporter;

    //attributes
    private final int FOCUS_TICKING_TIME_SEC = 60;

    /**
     * Wall-clock time of the last got_focus that was actually sent; each has_focus reports the gap
     * from it.
     */
    private long lastGotFocusEventInMillis = 0;

    private BaseComponent baseComponent;

    private WeakReference<Activity> currentFocusedActivity;

    private boolean keepTracking = false;

    private boolean keepTrackingActivityStarted = false;

    private boolean clearLastContentFocused = false;

    /**
     * Area attached to every event; it starts as the config's default area and is replaced by a
     * non-empty area from startTrackingContentFocus or by any value given to changeArea.
     */
    private String lastKnownArea;

    /**
     * Subscription of the has_focus interval; null or disposed means no ticking.
     */
    private Disposable tickingDisposable;

    /**
     * Puls UUID of the last tracked content; a content_view goes out only when a call passes a
     * different one.
     */
    private String lastPulsUuid;

    private WeakReference<ContentMetaActivityMeasurements> contentMeasurements;

    private int contentMetaActivityMeasurementsHash;

    AppEventReporter(final Application application, final AppEventConfig appEventConfig) {
        // Injection runs first because it assigns the dispatcher, factories and keep-alive
        // reporter that the constructor's later steps and the callbacks rely on.
        injectDependencies(application, appEventConfig);
        initTimber(appEventConfig);
        lastKnownArea = appEventConfig.defaultAdArea();
    }

    //Initialization

    public void initTimber(AppEventConfig appEventConfig) {
        if (appEventConfig.showLogs()) {
            // A debug tree is planted for each reporter built with logs enabled.
            Timber.plant(new Timber.DebugTree());
        }
    }

    private void injectDependencies(final Application application, final AppEventConfig appEventConfig) {
        if (baseComponent == null) {
            baseComponent = BaseComponentHelper.get(application, appEventConfig);
        }
        // Fields are filled before the lifecycle listener is registered, so callbacks find them
        // set.
        baseComponent.inject(this);

        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks());
    }

    //start track content focus

    public void startTrackingContentFocus(ContentMetaActivityMeasurements contentMeasurements,
                                          String pulsUuid, String publicationId, String publicationType, Integer pageNumber, String originId, String area) {
        // Area and measurements are stored before any event goes out, so the content_view and the
        // keep-alive reporter use the new area.
        initialization(contentMeasurements, area);
        sendEventsOnStartTrackingContentFocus(contentMeasurements, pulsUuid, publicationId, publicationType, pageNumber, originId);
        // reset tracking state after receiving new pulsuuid
        keepTracking = false;
        keepTrackingActivityStarted = false;
        clearLastContentFocused = false;
        // Stored after sending, so the comparison sees the previous UUID; for example, calls with
        // A, A, B send a content_view for the first A and for B only.
        lastPulsUuid = pulsUuid;
    }

    private void sendEventsOnStartTrackingContentFocus(ContentMetaActivityMeasurements contentMeasurements,
                                                       String pulsUuid,
                                                       String publicationId, String publicationType, Integer pageNumber, String originId) {
        // The null check covers the first call, when no UUID has been stored yet.
        if (this.lastPulsUuid == null || !this.lastPulsUuid.equals(pulsUuid)) {
            sendContentView(pulsUuid, publicationId, publicationType, pageNumber, originId);
        }

        // keepTracking still holds its value from before this call here, because the caller resets
        // it only afterwards.
        if (!keepTracking) {
            keepAliveReporter.startKeepAliveReporter(pulsUuid, createCmsId(publicationId, publicationType, pageNumber, originId), contentMeasurements, lastKnownArea);
        }
    }

    private void initialization(ContentMetaActivityMeasurements cMeasurements, final String adArea) {
        // A null or empty area keeps the previous one.
        if (!TextUtils.isEmpty(adArea)) {
            lastKnownArea = adArea;
        }
        this.contentMeasurements = new WeakReference<>(cMeasurements);
        // A null measurements argument throws here, before any event is sent.
        this.contentMetaActivityMeasurementsHash = cMeasurements.hashCode();
    }

    private void sendContentView(final String pulsUuid, final String publicationId, final String publicationType, final Integer pageNumber, final String originId) {
        eventsDispatcher.send(eventsBuilderFactory.contentView(lastKnownArea, pulsUuid, createCmsId(publicationId, publicationType, pageNumber, originId)));
    }

    /**
     * A builder is taken from the provider on each call, and its toString gives the id text;
     * originId becomes the parent id.
     */
    private String createCmsId(final String publicationId, final String publicationType, final Integer pageNumber, final String originId) {
        return cmsIdBuilderProvider.get()
                .publicationId(publicationId)
                .publicationType(publicationType)
                .pageNumber(pageNumber)
                .parentId(originId)
                .toString();
    }

    /**
     * Unlike startTrackingContentFocus, this accepts null or empty values and uses them as they
     * are in later events.
     */
    public void changeArea(final String currentKnownArea) {
        this.lastKnownArea = currentKnownArea;
    }

    //
    // Focus reporter
    //
    private Observable<Long> createTickingObservable(int intervalSec) {
        // The first emission comes after one full interval, not at subscription, which is why
        // registerFocus sends got_focus itself just before subscribing.
        return Observable.interval(intervalSec, TimeUnit.SECONDS);
    }

    private void registerFocus() {
        if (!tickingObserved()) {
            dispatchGotFocus();
            // interval runs on RxJava's computation scheduler by default, so has_focus is
            // dispatched off the main thread.
            tickingDisposable = createTickingObservable(FOCUS_TICKING_TIME_SEC)
                    .subscribe(aLong -> dispatchHasFocus());
        }
    }

    private void dispatchGotFocus() {
        final Activity currentActivity = getCurrentActivity();

        // Without a focused activity nothing is sent and the got_focus time stays unchanged.
        if (currentActivity != null) {
            eventsDispatcher.send(eventsBuilderFactory.gotFocus(currentActivity, lastKnownArea));
            registerGotFocusTime();
        } else {
            Timber.e("Reporting got_focus with empty activity!");
        }
    }

    private Activity getCurrentActivity() {
        return currentFocusedActivity != null
                ? currentFocusedActivity.get()
                : null;
    }

    private void dispatchHasFocus() {
        final Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            // Elapsed time since the recorded got_focus, for example about 120000 ms on the second
            // tick.
            eventsDispatcher.send(eventsBuilderFactory.hasFocus(currentActivity, lastKnownArea, getMilisSinceLastGotFocus()));
        } else {
            Timber.e("Reporting got_focus with empty activity! Current area: %s", lastKnownArea);
        }
    }

    private void registerGotFocusTime() {
        lastGotFocusEventInMillis = currentTimeInMillis();
    }

    private long getMilisSinceLastGotFocus() {
        return currentTimeInMillis() - lastGotFocusEventInMillis;
    }

    private long currentTimeInMillis() {
        return System.currentTimeMillis();
    }

    private void unregisterFocus() {
        if (tickingObserved()) {
            // Disposing stops the interval; nulling the field lets a later start subscribe again.
            tickingDisposable.dispose();
            tickingDisposable = null;
        }
    }

    private boolean tickingObserved() {
        // A disposed subscription counts as none, so registerFocus can restart ticking.
        return tickingDisposable != null && !tickingDisposable.isDisposed();
    }

    private boolean isKeepTrackingActive() {
        // keepTrackingActivityStarted is set only by an activity start while keepTracking is true,
        // and startTrackingContentFocus resets both flags.
        return keepTracking && keepTrackingActivityStarted && keepAliveReporter != null;
    }
}
