package com.gemius.sdk.audience.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.gemius.sdk.Config;
import com.gemius.sdk.audience.AudienceConfig;
import com.gemius.sdk.audience.AudienceEvent;
import com.gemius.sdk.audience.BaseEvent;
import com.gemius.sdk.audience.internal.TrackingEvents.TimedEvent;
import com.gemius.sdk.internal.communication.HTTPUtils;
import com.gemius.sdk.internal.communication.UserAgentBuilder;
import com.gemius.sdk.internal.utils.AppContext;
import com.gemius.sdk.internal.utils.SDKLog;
import com.gemius.sdk.internal.utils.Utils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * AudienceEventManager is responsible for managing queue of Audience events and passing them to the backend.
 * Don't use it directly - instead use {@link AudienceEvent} class.
 * 
 * !!WARNING!!: Subclasses of this class must have serialVersionUID defined.
 * @see AudienceEvent
 * @see Config
 */
public abstract class AudienceEventManager {

	static AudienceEventManager instance;

    /**
     * Registered only while in the low-battery state; any battery broadcast with a level above 20%
     * ends that state.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!AudienceEventManager.this.isLowBattery())
                AudienceEventManager.this.exitLowBatteryState();
        }
    };
	
    protected Timer flushTimer;
	protected boolean lowBatteryState;
	protected String lowBatteryHitCollectorHost;
	protected String lowBatteryScriptIdentifier;
	protected boolean powerSavingMode;
	protected Queue<TimedEvent> eventQueue = new LinkedList<TimedEvent>();
	protected volatile long lastSendTime;
    protected Integer flushInterval = null;
	
    BroadcastReceiver connectivityReceiver;
    private boolean networkAvailable;
	private boolean sending = false;
    private Thread sendThread;
    private int retryDelay;

    /**
     * The queue is loaded first so that the sendBufferIfNeeded() call at the end sees restored
     * events. A load failure leaves the current queue in place.
     */
    private void initialize() {
    	try {
    		loadEvents();
    	} catch (Exception e) {
    		SDKLog.e("Failed to load Audience events from storage. Some data may be lost.", e); 
    	}
    	
    	setPowerSavingMode(AudienceConfig.getSingleton().getPowerSavingMode());
    	setFlushInterval(AudienceConfig.getSingleton().getBufferFlushInterval());
    	
    	// lowBatteryState may come from storage while the battery receiver does not, so the
    	// receiver is registered again or the state is left with a battery_off event.
    	if (lowBatteryState) {
    		if (isLowBattery() && AudienceConfig.getSingleton().getPowerSavingMode())
	    		registerBatteryReceiver(true);
	    	else
	    		exitLowBatteryState();
    	}
    		
    	// Read before the receiver is registered so its first broadcast compares against the real
    	// previous value.
    	networkAvailable = Utils.isNetworkAvailable();
    	registerConnectivityReceiver();

    	sendBufferIfNeeded();
    }
    
    private void enterLowBatteryState(BaseEvent event) {
    	// Entered only once and only in power saving mode.
    	if (!lowBatteryState && powerSavingMode) {
    		SDKLog.i("Audience - going to low battery state");
    		lowBatteryState = true;
	    	lowBatteryHitCollectorHost = event.getHitCollectorHost();
	    	// Host and identifier come from the event that triggered the state, so battery_on and
	    	// battery_off go to the same collector.
	    	lowBatteryScriptIdentifier = event.getScriptIdentifier();
	    	registerBatteryReceiver(true);
	    	sendBatteryEvent(true);
    	}
    }
    
    private void addTimestamp(TimedEvent ev) {
    	// Integer division: an event 5.9 s old counts as 5 and gets no _ts, while one 6 s or older
    	// gets its creation time in seconds. On a retry the same key is overwritten.
    	long eventQueued = (System.currentTimeMillis() - ev.createdAt) / 1000;
    	if (eventQueued > 5)
    		ev.event.addExtraParameter("_ts", String.valueOf(ev.createdAt / 1000));
    }
    
    private boolean sendHit(String pageViewUrl) {
		HttpURLConnection con = null;
		boolean res = false;

		try {
			URL url = new URL(pageViewUrl);

			if (Config.getAppInfo() == null) {
				SDKLog.e("AudienceEventManager AppInfor has not been set");
			}
			
			String ua = UserAgentBuilder.getUserAgent() + UtilsAudience.getDeviceId();

			con = HTTPUtils.makeRequest(url, ua, null, null);
			HTTPUtils.doRequest(con, ua, null, null, null);
			if (con != null) {
				con.disconnect();
			}

			res = true;
		} catch (Throwable e) {
			SDKLog.w("AudienceEventManager - Sending Audience event failed (will retry). Exception: ", e);
		}

		return res;
	}
    
    private void increaseRetryDelay() {
    	// Grows by a random 0..2×delay: starting from 5, the next delay is 5..15 s. It is capped
    	// at 3600 s.
    	retryDelay += new Random().nextInt(retryDelay * 2 + 1);
    	if (retryDelay >= 3600)
    		retryDelay = 3600;
    }
    
    private void sendBatteryEvent(boolean on) {
    	// This goes through sendEvent() into addEventToQueue, which locks this same object; Java
    	// monitors are reentrant, so calls from inside sendQueuedEvents' lock do not block.
    	AudienceEvent e = new AudienceEvent(AppContext.get());
    	e.setHitCollectorHost(lowBatteryHitCollectorHost);
    	e.setScriptIdentifier(lowBatteryScriptIdentifier);
    	e.setEventType(BaseEvent.EventType.DATA);
    	// A DATA event with its own current _ts; in buffered mode it waits for a flush instead of
    	// sending at once.
    	e.addExtraParameter("_ts", String.valueOf(System.currentTimeMillis() / 1000));
    	e.addExtraParameter("_et", on ? "battery_on" : "battery_off");
    	e.sendEvent();
    }
    
    private boolean shouldSendImmediately(BaseEvent event) {
        // When buffered mode is off, every event is sent at once; when it is on, only pageview
        // types are.
        if (!AudienceConfig.getSingleton().getBufferedMode())
        	return true;
        else if (event.getEventType() == BaseEvent.EventType.FULL_PAGEVIEW || event.getEventType() == BaseEvent.EventType.PARTIAL_PAGEVIEW)
        	return true;
        
        return false;
    }

    /**
     * Sends all queued Audience events to the servers
     */
	private void sendQueuedEvents(boolean forceSend) {
		// Each pass builds one request from the head of the queue under the lock, sends it without
		// the lock, then removes the sent events.
		while (true) {
			TimedEvent firstEvent = null;
			int eventCount = 0;
			StringBuilder sb;
			
			synchronized (this) {
				SDKLog.d("Remaining Audience events: " + eventQueue.size());
				if (eventQueue.size() == 0 || !networkAvailable)
					break;
				
				// discard events older than the buffering timeout
				while ((firstEvent = eventQueue.peek()) != null) {
					// Whole seconds: with the 604800 timeout, an event aged 604800.9 s is kept and
					// one aged 604801 s is dropped.
					if ((System.currentTimeMillis() - firstEvent.createdAt) / 1000 > AudienceConfig.getSingleton().getBufferingTimeout()) {
						eventQueue.poll();
						SDKLog.d("Discarded outdated Audience event");
					} else
						break;
				}
				
				if (firstEvent == null)
					break;
				
				// With power saving on and no forced send, events stay queued; the battery
				// receiver resumes sending later.
				if (isLowBattery()) {
					if (!powerSavingMode || forceSend) {
						// send events despite low battery if power saving mode is off or we're forcing send
					} else {
						enterLowBatteryState(firstEvent.event);
						break;
					}
				} else if (lowBatteryState)
					exitLowBatteryState();
				
				// create hit -> add first event and add the rest of them (if the same host)
				
				addTimestamp(firstEvent);
				sb = new StringBuilder(UtilsAudience.getUri(firstEvent.event));
				eventCount = 0;
				// The first element iterated is firstEvent itself, because stale events were
				// already polled, so it is counted but not appended again. Only a contiguous run
				// with the same host is batched.
				for (TimedEvent ev: eventQueue) {
					if (eventCount == 0) {
						++eventCount;
						continue; // skip checking the first one - we added in the first place
					}
					
					if (!ev.event.getHitCollectorHost().equals(firstEvent.event.getHitCollectorHost()))
						break;
					
					addTimestamp(ev);
					String pageViewUri = UtilsAudience.getUri(ev.event);
					// Each later event URI must contain "&id="; only the part from there on is
					// appended after the first event's full URI.
					String lastEventUri = pageViewUri.substring(pageViewUri.indexOf("&id="));
					
					// keep the request within 8000 characters
					if (sb.length() + lastEventUri.length() > 8000)
						break;
					
					sb.append(lastEventUri);
					
					++eventCount;
				}
			}
		
			// Added after the batch is built, outside the lock.
			if (!Config.cookiesEnabled())
				sb.append("&nc=1");  // cookies disabled -> add parameter
			
			// Reset for each batch; increaseRetryDelay runs before the first sleep, so the first
			// wait is 5..15 s.
			retryDelay = 5;
			
			// send request, retrying with a growing delay
			while (networkAvailable) {
				// Retries while the network is up. If it drops, the outer loop stops at the
				// networkAvailable check and the batch stays queued.
				SDKLog.v("Sending Audience hit: " + sb.toString());
				boolean res = sendHit(sb.toString());

				if (res) {
					SDKLog.d("Audience hit send OK (" + eventCount + " event(s) contained)");
					
					// dequeue sent event from main queue
					synchronized (this) {
						// Removes exactly the batched events from the head, which assumes the head
						// is unchanged since the batch was built.
						for (int i = 0; i < eventCount; ++i)
							eventQueue.poll();
						
						storeData();
						
						lastSendTime = System.currentTimeMillis() / 1000;
					}
					
					break;
				} else {
					increaseRetryDelay();
					try {
						Thread.sleep(retryDelay * 1000);
					} catch (InterruptedException e) {}
				}
			}
		}
	}

	/**
	 *  Checks if buffer is full.
	 *  @return true if buffer is full (contains as many (or more) elements as bufferSize), false otherwise
	 */
    private synchronized boolean isBufferFull() {
        return (eventQueue.size() >= AudienceConfig.getSingleton().getBufferSize());
    }
    
    /**
     * Checks if device is currently in low-battery mode (power level at or below 20%).
     */
    private boolean isLowBattery() {
    	float level = Utils.getBatteryLevel();
    	// 0.2 means 20%. A negative level is not treated as low.
    	return level >= 0.0f && level <= 0.2f;
    }
    
    /**
     * Invoked when device is no longer in low-battery state or power saving mode was switched off. Sends an event and clears low-battery variables.
     */
    private void exitLowBatteryState() {
    	if (!lowBatteryState)
    		return;
    	
    	SDKLog.i("Audience - exiting low battery state");
    	
    	lowBatteryState = false;
    	registerBatteryReceiver(false);
    	// Sent before the stored host and identifier are cleared, because sendBatteryEvent reads
    	// them.
    	sendBatteryEvent(false);
    	lowBatteryHitCollectorHost = null;
    	lowBatteryScriptIdentifier = null;
    	
    	// Resumes sending the events held back during low battery.
    	sendBufferIfNeeded();
    }

    /**
     * Checks if buffer should be flushed and if so, launches the flush
     */
    synchronized private void sendBufferIfNeeded() {
    	// The sending flag keeps a second send thread from starting.
    	if (eventQueue.isEmpty() || sending)
    		return;
    	
    	if (isBufferFull()) {
    		sendBuffer(false);
    		return;
    	} else {
    		// check if there's at least one event that should be sent 
    		// (i.e. FULL_ or PARTIAL_PAGEVIEW in buffered mode)
        	for (TimedEvent ev: eventQueue) {
        		if (shouldSendImmediately(ev.event)) {
        			sendBuffer(false);
        			break;
        		}
        	}
    	}
    }
    
    private void registerConnectivityReceiver() {
		connectivityReceiver =  new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	        	boolean previouslyAvailable = networkAvailable;
	        	
	        	networkAvailable = Utils.isNetworkAvailable();
	        	
	        	// Sends only on a change from offline to online.
	        	if (networkAvailable && !previouslyAvailable)
	        		sendBufferIfNeeded();
	        }
	    };
		IntentFilter i = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		AppContext.get().registerReceiver(connectivityReceiver, i);
    }

    public static synchronized AudienceEventManager getSingleton() {
        if (instance != null)
            return instance;

		if (AppContext.get() == null) {
			throw new RuntimeException("AudienceEventManager cannot be instantized before app context is set");
		}

		try {
			// Only manager state is restored here; initialize() loads the event queue separately.
			instance = AudienceEventManagerSerializable.restoreState();
		} catch (Exception e) {
			SDKLog.e("Failed to restore Audience state from storage. Some data may be lost.", e);
		}
        
        if (instance == null) {
            instance = new AudienceEventManagerSerializable();
        }
        
        try {
        	// A failed initialize is logged and the instance is still returned, so callers always
        	// get a non-null manager.
        	instance.initialize();
        } catch (Exception e) {
        	SDKLog.e("Failed to prepare Audience module. Possible corruption of Audience data.");
        }

        return instance;
    }
    
    void registerBatteryReceiver(boolean register) {
    	Context context = AppContext.get();

    	if (context == null)
    		return;
    	
    	try {
	    	IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	    	// Android throws when an unregistered receiver is unregistered; the catch below
	    	// ignores that.
	    	if (register)
	    		context.registerReceiver(this.batteryReceiver, batteryFilter);
	    	else
	    		context.unregisterReceiver(this.batteryReceiver);
    	} catch (Exception e) {
    		// receiver could not be registered or was not registered - ignore
    	}
    }

    /**
     * Adds an event to queue for sending to backend servers.
     * @param ev event to be queued
     */
    public synchronized void addEventToQueue(AudienceEvent ev) {
    	if (ev == null)
    		return;
    	
		// Events are dropped on API levels below 9.
		if (Build.VERSION.SDK_INT < 9) {
			// events are not queued below API level 9
			return;
		}

    	// Drops the oldest events until there is room, so the queue never exceeds the buffer size
    	// after the add.
    	while (isBufferFull()) {
    		SDKLog.d("Discarded Audience event - buffer is full");
    		eventQueue.poll();
    	}

    	TimedEvent evTimed = new TimedEvent(ev);
		eventQueue.add(evTimed);
		
		// Persisted before any send attempt, so the event survives a process restart.
		storeData();
		
		SDKLog.d("AudienceEventManager - Added audience event. Queue count: " + eventQueue.size());

	    if (shouldSendImmediately(ev)) {
	    	sendBuffer(false);
	    }
    }

    /**
	 * Load persisted event queue.
	 */
	public abstract void loadEvents();

    /**
     * Starts a thread to send all events in the queue until it is empty.
     *
	 * @param forceNoPowerSaving
	 * 			if <code>true</code>, send the events despite
	 * 			power saving mode if battery is low.
     */
	public void sendBuffer(final boolean forceNoPowerSaving) {
		if (sending)
			return;

		sending = true;

		sendThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					sendQueuedEvents(forceNoPowerSaving);
					sending = false;
					sendThread = null;
				}catch(OutOfMemoryError e){
					SDKLog.w("OutOfMemoryError " + e.toString());
				}
			}
		});
		sendThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread th, Throwable e) {
				SDKLog.w("Exception " + e.toString());
				sending = false;
				sendThread = null;
				// After any exception the send restarts; unsent events are still queued, because
				// they are removed only after a successful hit.
				sendBuffer(forceNoPowerSaving);
			}
		});
		try{
			sendThread.start();
		}catch(OutOfMemoryError e){
			SDKLog.w("OutOfMemoryError " + e.toString());
		}
	}
	
	/**
	 * Sets the interval for buffer flushing.
	 * @param flushInterval time in seconds. Set null or non-positive value to disable flushing.
	 */
	public void setFlushInterval(Integer flushInterval) {
		// The reference check covers both values being null; setting 60 twice keeps the existing
		// timer.
		if (this.flushInterval == flushInterval || this.flushInterval != null && this.flushInterval.equals(flushInterval))
			return;
		
		this.flushInterval = flushInterval;
		
		if (flushTimer != null) {
			flushTimer.cancel();
			flushTimer.purge();
			flushTimer = null;
		}
		
		// E.g. 60 gives a first flush after 60000 ms and then one every 60000 ms. The timer is a
		// daemon, so it does not keep the process alive.
		if (flushInterval != null && flushInterval > 0) {
			flushTimer = new Timer("Audience flush timer", true);
			flushTimer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					sendBuffer(false);
				}
			}, flushInterval * 1000, flushInterval * 1000);
		}
	}
	
	/**
	 * Sets the power saving mode that controls the behavior of the module in low-battery scenario.
	 * When the flag is set and the battery level is low, queued events are held back and a DATA event
	 * is sent when entering and leaving the low-battery state. Switching the mode off leaves the
	 * low-battery state.
	 * @param powerSavingMode whether power saving mode is enabled
	 */
	public void setPowerSavingMode(boolean powerSavingMode) {
		if (this.powerSavingMode == powerSavingMode)
			return;
		
		this.powerSavingMode = powerSavingMode;
		
		// Switching the mode off leaves the low-battery state and resumes sending.
		if (!this.powerSavingMode)
			exitLowBatteryState();
	}

	public abstract void storeData();
}
