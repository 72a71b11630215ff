/*
 * Samples content activity measurements into a buffer on one self-rescheduling timer and flushes
 * the buffer through the Dispatcher on a second one. Both timers run on RxJava's single scheduler,
 * with delays that grow as the session ages. Start opens a session and fixes the mapper, user id
 * and area; stop sends what is buffered and cancels both timers. Pause stops and records the time,
 * and resume, valid only after a pause, restarts the timers with the start time shifted so paused
 * time is not counted.
 */
package pl.lordator.lib.android.eventapi.appevent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.lordator.lib.android.eventapi.appevent.appState.WindowSize;
import pl.lordator.lib.android.eventapi.appevent.model.EventMapper;
import pl.lordator.lib.android.eventapi.appevent.model.KeepAliveEvent;
import pl.lordator.lib.android.eventapi.core.dispatch.Dispatcher;

import timber.log.Timber;

public class AppEventKeepAliveReporter {
    private Dispatcher eventsDispatcher;
    private EventsBuilderFactory eventsBuilderFactory;
    /**
     * Samples awaiting the next flush; each send maps a copy and then clears it.
     */
    private List<KeepAliveEvent> keepAliveEvents;
    private boolean startedTracking;
    /**
     * Set by resume and cleared by stop; while set, start only swaps the measurement source and
     * keeps the resumed session's mapper, user and timers.
     */
    private boolean trackerResumed;

    /**
     * Baseline for timer delays and sample timestamps; resume moves it forward by the pause
     * length.
     */
    private long keepAliveStartedTime;
    private long keepAlivePausedTime;
    private boolean trackerPaused;

    private Disposable disposableCollector;
    private Disposable disposableServerSender;
    private EventMapper eventMapper;
    private WindowSize screenWindowSize;
    private String uuid;
    /**
     * Weak so the reporter does not keep the measurement source alive; once it is collected, ticks
     * add no samples.
     */
    private WeakReference<AppEventReporter.ContentMetaActivityMeasurements> contentMetaActivityMeasurementsWeakReference;

    private String area;

    public AppEventKeepAliveReporter(Dispatcher eventsDispatcher, EventsBuilderFactory eventsBuilderFactory, WindowSize screenWindowSize) {
        this.eventsDispatcher = eventsDispatcher;
        this.eventsBuilderFactory = eventsBuilderFactory;
        this.screenWindowSize = screenWindowSize;
        keepAliveEvents = new ArrayList<>();
    }

    public void startKeepAliveReporter(String userId, String userHash, AppEventReporter.ContentMetaActivityMeasurements contentMetaActivityMeasurements, String area){
        // The measurements source is replaced on every call, even when a resumed session makes the
        // rest of this method a no-op.
        contentMetaActivityMeasurementsWeakReference = new WeakReference<>(contentMetaActivityMeasurements);

        if(!trackerResumed) {
            Timber.d("start");
            // Flushes the previous session's buffer before the mapper, uuid and area change, so
            // those events are mapped with the old cms id, user and area.
            stopKeepAliveReporter();
            eventMapper = new EventMapper(screenWindowSize, eventsBuilderFactory, userHash);
            uuid = userId;
            this.area = area;
            keepAliveStartedTime = System.currentTimeMillis();
            disposableCollector = createDisposableCollector(keepAliveStartedTime);
            disposableServerSender = createDisposableServerSender(keepAliveStartedTime);

            trackerPaused = false;
            startedTracking = true;
        }
    }

    public void stopKeepAliveReporter(){
        Timber.d("stop");
        sendEventsAndClearBuffer();
        stopTimers();
        // The re-arm helpers reschedule only while a handle is non-null and not disposed, so
        // nulling both here keeps a tick already running from restarting a timer.
        disposableCollector = null;
        disposableServerSender = null;

        // Clearing startedTracking lets a later resume act, and clearing trackerResumed makes the
        // next start open a fresh session.
        startedTracking = false;
        trackerResumed = false;
    }

    public void pauseKeepAliveReporter(){
        Timber.d("pause");
        stopKeepAliveReporter();
        keepAlivePausedTime = System.currentTimeMillis();
        trackerPaused = true;
    }

    public void resumeKeepAliveReporter(){
        // Acts only after a pause with no start since; the paused session's mapper, user id and
        // area are reused.
        if (trackerPaused && !startedTracking) {
            Timber.d("resume");
             // Example: started at 10_000, paused at 40_000, resumed at 70_000 gives a new start
             // of 40_000, so elapsed time is 30_000 both at pause and at resume.
             keepAliveStartedTime = getResumedTime();
            disposableCollector = createDisposableCollector(keepAliveStartedTime);
            disposableServerSender = createDisposableServerSender(keepAliveStartedTime);
            trackerResumed = true;
            trackerPaused = false;
        }
    }

    private void stopTimers() {
        if(disposableCollector != null && !disposableCollector.isDisposed()){
            disposableCollector.dispose();
        }
        if(disposableServerSender != null && !disposableServerSender.isDisposed()){
            disposableServerSender.dispose();
        }
    }

    private long getResumedTime() {
        return keepAliveStartedTime + (System.currentTimeMillis() - keepAlivePausedTime);
    }

    /**
     * One-shot timer whose delay comes from the time provider; on tick it flushes the buffer and
     * asks the no-arg helper to schedule the next one, which happens only while the stored handle
     * is live. On error it disposes the stored handle.
     */
    private Disposable createDisposableServerSender(long startedTime) {
        final long timeToSendToServer = AppEventKeepAliveTimeProvider.getTimeToSendToServer(startedTime);
        return Observable.timer(timeToSendToServer, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.single())
                .subscribe(tick -> {
                    sendEventsAndClearBuffer();
                    createDisposableServerSender();
                }, e -> dispose(disposableServerSender));
    }

    private void createDisposableServerSender() {
        if (disposableServerSender != null && !disposableServerSender.isDisposed()){
            disposableServerSender = createDisposableServerSender(keepAliveStartedTime);
        }
    }

    private void sendEventsAndClearBuffer() {
        if(eventMapper != null && eventsDispatcher != null && !keepAliveEvents.isEmpty()){
            // Maps a copy so clearing the buffer cannot alter the events handed to the dispatcher;
            // with no mapper, no dispatcher or an empty buffer, nothing is sent or cleared.
            eventsDispatcher.send(eventMapper.map(new ArrayList<>(keepAliveEvents), uuid, area));
            keepAliveEvents.clear();
        }
    }

    private Disposable createDisposableCollector(long startedTime) {
        final long timeTime = AppEventKeepAliveTimeProvider.getTime(startedTime);
        return Observable.timer(timeTime, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.single())
                .subscribe(tick -> {
                    // Schedules the next tick before sampling, so the next timer starts counting
                    // before the sample is taken.
                    createDisposableCollector();
                    collectEvent();
                }, e -> dispose(disposableCollector));
    }

    private void collectEvent() {
        if(contentMetaActivityMeasurementsWeakReference != null && contentMetaActivityMeasurementsWeakReference.get() != null){
            keepAliveEvents.add(new KeepAliveEvent(getRoundedTime(), contentMetaActivityMeasurementsWeakReference.get().getContentMetaActivityInfo()));
        }
    }

    private void dispose(Disposable disposable){
        if(disposable != null) {
            disposable.dispose();
        }
    }

    private void createDisposableCollector() {
        if(disposableCollector != null && !disposableCollector.isDisposed()){
            disposableCollector = createDisposableCollector(keepAliveStartedTime);
        }
    }

    private long getRoundedTime() {
        // Elapsed session time truncated to whole seconds, e.g. 12_345 ms gives 12_000.
        return AppEventKeepAliveTimeProvider.getRoundedTime(System.currentTimeMillis() - keepAliveStartedTime);
    }
}
