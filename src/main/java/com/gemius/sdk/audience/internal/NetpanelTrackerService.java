/*
 * Keeps a bounded, persisted FIFO of tracking events and sends them one at a time over HTTP from a
 * single background thread. Callers pass events to addEventToQueue, which stamps each with its
 * creation time, appends it under the shared lock, saves the queue to preferences and starts the
 * sender thread if none is running. The sender takes the oldest event still inside the buffering
 * timeout, builds its URL with UtilsAudience.getUri and issues the request. On success it drops
 * that event and saves the queue again; on failure it sleeps with a growing random backoff. A
 * connectivity receiver tracks network state: the sender exits while the network is down, and the
 * receiver starts it again once the network returns.
 */
package com.gemius.sdk.audience.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;

import com.gemius.sdk.Config;
import com.gemius.sdk.audience.NetpanelConfig;
import com.gemius.sdk.audience.NetpanelEvent;
import com.gemius.sdk.internal.communication.HTTPUtils;
import com.gemius.sdk.internal.communication.UserAgentBuilder;
import com.gemius.sdk.internal.utils.AppContext;
import com.gemius.sdk.internal.utils.SDKLog;
import com.gemius.sdk.internal.utils.Utils;

import java.net.URL;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Queue;

public class NetpanelTrackerService {
    private static boolean debug;

    /**
     * Monitor used by the queue helpers and by startSenderThread.
     */
    private static Object lock = new Object();
    /**
     * Set when a sender thread is started, and cleared when its loop ends or it dies with an
     * uncaught exception; it is checked before a new sender is started.
     */
    private static boolean threadRunning = false;
    /**
     * The oldest event is at the head; the constructor replaces this list with a restored queue.
     */
    private static Queue<TrackingEvents.TimedEvent> queue = new LinkedList<TrackingEvents.TimedEvent>();
    private static Thread senderThread;
    /**
     * Last known connectivity, refreshed by the receiver; the sender loop exits when it is false.
     */
    private static boolean networkAvailable;

    static BroadcastReceiver receiver;

    /**
     * Created during class initialisation, so the receiver registration and queue restore in the
     * constructor run the first time the class is used.
     */
    static NetpanelTrackerService singleton = new NetpanelTrackerService();

    private NetpanelTrackerService() {
        networkAvailable = Utils.isNetworkAvailable();
        registerConnectivityReceiver();
        // With no snapshot, or a snapshot whose queue is null, the empty queue stays in place and
        // no thread is started.
        TrackingEvents.EventQueueSnapshot saved = UtilsAudience.loadQueue();
        Queue<TrackingEvents.TimedEvent> events = null;
        if (saved != null) {
            events = saved.events;
        }
        if (events != null) {
            queue = events;
            if (!threadRunning) {
                startSenderThread();
            }
        }
    }

    /**
     * An event equal to one already queued is skipped, but it still triggers the sender start.
     * When the queue is at the configured buffer size, head events are polled until there is room
     * for one more: with a buffer size of 3 and three events queued, the oldest is dropped and the
     * new event becomes the third. A buffer size of zero or less empties the queue, which then
     * holds only the new event.
     */
    private static void enqueue(TrackingEvents.TimedEvent e) {
        if(android.os.Build.VERSION.SDK_INT < 9){
            return;
        }
        synchronized (lock) {
            if (!queue.contains(e)) {


                if (queue.size() < NetpanelConfig.getSingleton().getBufferSize()) {
                    queue.add(e);
                }
                else {
                    while (!queue.isEmpty() && queue.size() >= NetpanelConfig.getSingleton().getBufferSize()) {
                        queue.poll();
                    }
                    retryDelaySeconds = 5; // reset delay

                    queue.add(e);
                    if(debug)
                        Log.d("DEV_TEST", "out size " + queue.size()
                            + "; first " + queue.peek().event.getHitCollectorHost() + queue.peek().event.getScriptIdentifier());
                }

                // The queue is saved after every change so pending events survive a process
                // restart; the constructor reads it back.
                persistQueue();
            }

            SDKLog.d("NetpanelTrackerService - Added track event:" + queue.size());

            if (!threadRunning) {
                startSenderThread();
            }
        }
    }


    /**
     * Sleep between failed attempts. It is reset to 5 after a success, after overflow or timeout
     * drops, and when the network returns; increaseRetryDelay grows it.
     */
    static int retryDelaySeconds = 5;

    public static NetpanelTrackerService getSingleton() {
        return singleton;
    }

    private static boolean hasPendingEvents() {
        synchronized (lock) {
            boolean hasPendingEvents = !queue.isEmpty();
            SDKLog.d("NetpanelTrackerService - More updates:" + hasPendingEvents + " size:" + queue.size());
            return hasPendingEvents;
        }
    }

    /**
     * Polls every head event older than the buffering timeout (configured in seconds, compared in
     * milliseconds) and saves the queue after each drop. It returns the first event still inside
     * the timeout without removing it, or null once all events have expired. With a 60-second
     * timeout, an event created at 1,000,000 ms is discarded once the clock passes 1,060,000 ms.
     */
    private static TrackingEvents.TimedEvent nextFreshEvent() {
        synchronized (lock) {
            while (!queue.isEmpty()) {
                TrackingEvents.TimedEvent e = queue.peek();
                if (System.currentTimeMillis() > e.createdAt + (NetpanelConfig.getSingleton().getBufferingTimeout() * 1000)) {
                    if(debug)
                        Log.d("DEV_TEST", e.event.getScriptIdentifier()
                            + " time out! created: " + e.createdAt
                            + " ; now: " + System.currentTimeMillis());
                    queue.poll();
                    retryDelaySeconds = 5; // reset delay
                    persistQueue();
                    continue;
                } else {
                    return e;
                }
            }

            return null;
        }
    }

    /**
     * threadRunning is checked and set under the lock, so concurrent callers start only one
     * thread. If the thread dies from an uncaught exception, the handler clears the state and
     * starts a replacement, which resumes from the current queue head.
     */
    private static void startSenderThread() {
        if(android.os.Build.VERSION.SDK_INT < 9){
            return;
        }
        synchronized (lock) {
            if (!threadRunning) {
                threadRunning = true;
                senderThread = createSenderThread();
                // Catch exeption for safety
                senderThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread th, Throwable ex) {
                        SDKLog.w("Exception " + ex.toString());
                        threadRunning = false;
                        senderThread = null;
                        startSenderThread();
                    }
                });
                senderThread.start();
            }
        }
    }

    private static boolean stopped;

    /**
     * The loop runs while the queue is not empty. The head event stays queued until its request
     * completes without throwing, so it is retried until it is sent or ages out in nextFreshEvent.
     */
    private static Thread createSenderThread() {
        Thread senderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                stopped = false;
                for (; hasPendingEvents() && !stopped; ) {
                    boolean updated = false;
                    if(networkAvailable) {

                        TrackingEvents.TimedEvent timedEvent = nextFreshEvent();
                        if (timedEvent != null && timedEvent.event != null && timedEvent.event instanceof NetpanelEvent) {
                            NetpanelEvent event = (NetpanelEvent) timedEvent.event;
                            String uri = UtilsAudience.getUri(event);
                            // Appended after getUri builds the URL, so this flag follows the extra
                            // parameter.
                            if(!Config.cookiesEnabled()) uri+="&nc=1";
                            if(debug) Log.d("DEV_TEST", "Netpanel final uri : " + uri);
                            // Any throwable from building the URL or sending the request leaves
                            // the event queued and leads to the backoff below.
                            try {
                                URL url = new URL(uri);
                                String customUserAgent = event.getCustomUserAgent();
                                String userAgent = (customUserAgent != null) ? customUserAgent : UserAgentBuilder.getUserAgent();
                                if (customUserAgent == null && Config.getAppInfo() == null){
                                    SDKLog.e("NetpanelTrackerService AppInfor has not been set");
                                }
                                // getDeviceId returns either a leading-space label or an empty
                                // string, so the user agent gains a suffix only when an id is
                                // known.
                                userAgent = userAgent + UtilsAudience.getDeviceId();
                                String netPanelUID = null;
                                if (NetpanelConfig.getSingleton().getNetPanelUID() != null)
                                    netPanelUID = NetpanelConfig.getSingleton().getNetPanelUID();

                                HTTPUtils.doRequest(HTTPUtils.makeRequest(url, userAgent, netPanelUID, null),
                                        userAgent, netPanelUID,null,null);
                                updated = true;
                            } catch (Throwable ex) {
                                // request failed, retried after a delay
                            }

                            if (updated) {
                                retryDelaySeconds = 5; // reset delay
                                dropHeadEvent();
                                persistQueue();
                            }

                            // The thread sleeps only after a failure; a successful send moves
                            // straight on to the next event. Because increaseRetryDelay runs
                            // before the sleep, the first failure waits 5 to 15 seconds.
                            if (!stopped && !updated) {
                                try {
                                    increaseRetryDelay();
                                    Thread.sleep(retryDelaySeconds * 1000);
                                } catch (Exception e) {
                                }
                            }
                        }
                    } else {
                        if(debug) Log.d("DEV_TEST", "no connection");
                        // With no network the thread ends instead of sleeping; the connectivity
                        // receiver starts a new one once the network returns.
                        stopped = true;
                        break;
                    }
                }

                // Cleared after the loop so that a later enqueue or connectivity change can start
                // a fresh sender.
                threadRunning = false;
                NetpanelTrackerService.senderThread = null;
            }
        });
        return senderThread;
    }


    /**
     * The receiver is registered on the application context for connectivity broadcasts. Only a
     * change from unavailable to available resets the backoff and starts the sender; every
     * broadcast refreshes networkAvailable.
     */
    private static void registerConnectivityReceiver() {
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (!networkAvailable && Utils.isNetworkAvailable()) {
                    if(debug) Log.d("DEV_TEST", "On network connection!");

                    networkAvailable = Utils.isNetworkAvailable();
                    retryDelaySeconds = 5;
                    if (!threadRunning) {
                        startSenderThread();
                    }
                }

                networkAvailable = Utils.isNetworkAvailable();
            }
        };
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        AppContext.get().registerReceiver(receiver, intentFilter);
    }

    private static void increaseRetryDelay() {
        // Adds a random whole number from 0 to twice the current delay. From 5, Math.random()
        // times 10 plus 0.5, truncated, gives 0 to 10, so the next delay is 5 to 15 seconds; on
        // average the delay doubles until the cap.
        retryDelaySeconds += (int) (Math.random() * (retryDelaySeconds * 2) + 0.5);
        // max 1 hour
        if (retryDelaySeconds >= 3600) {
            retryDelaySeconds = 3600;
        }

        if(debug) Log.d("DEV_TEST", "delay time " + retryDelaySeconds);
    }

    private static void persistQueue() {
        synchronized (lock) {
            // An empty queue is saved as null rather than as an empty snapshot.
            if (queue.size() > 0) {
                UtilsAudience.saveQueue(new TrackingEvents.EventQueueSnapshot(queue));
            } else {
                UtilsAudience.saveQueue(null);
            }
        }
    }

    /**
     * Removes the queue head; an empty queue is ignored instead of throwing.
     */
    private static void dropHeadEvent() {
        synchronized (lock) {
            try {
                queue.remove();
            } catch (NoSuchElementException e) {
            }
        }
    }

    /**
     * Public entry point: below API level 9 the call returns at once, and otherwise the event is
     * wrapped in a TimedEvent stamped with the current time before it is queued.
     */
    public void addEventToQueue(NetpanelEvent trackingEvent) {
        if(android.os.Build.VERSION.SDK_INT < 9){
            return;
        }
        synchronized (lock) {
            enqueue(new TrackingEvents.TimedEvent(trackingEvent));
        }
    }

}
