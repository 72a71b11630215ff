/*
 * Persists the audience manager across restarts as two shared-preferences entries: the event queue
 * is saved through a queue snapshot, and a small serialized state is stored under a fixed key.
 * storeData writes both. getSingleton calls restoreState first and then initialize, which calls
 * loadEvents to refill the queue.
 */
package com.gemius.sdk.audience.internal;

import android.content.SharedPreferences;

import com.gemius.sdk.audience.internal.TrackingEvents.EventQueueSnapshot;
import com.gemius.sdk.internal.utils.Utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * AudienceEventManager implementation that persists its state and event queue.
 */
public class AudienceEventManagerSerializable extends AudienceEventManager implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private static String stateKey = "pref_audience_event_manager_state";

	static AudienceEventManagerSerializable restoreState() {
		String serialized = UtilsAudience.getPrefs().getString(stateKey, "");
		
		// The default is an empty string, so nothing stored gives null here, and the caller then
		// builds a fresh instance.
		if (serialized.length() == 0)
			return null;
		else
			return (AudienceEventManagerSerializable) UtilsAudience.deserialize(serialized);
	}

	private void saveState() {
		SharedPreferences.Editor ed = UtilsAudience.getPrefs().edit();
		ed.putString(stateKey, UtilsAudience.serialize(this));
		
		Utils.commitOrApplyPreferences(ed);
	}

	private synchronized void saveEventQueue() {
		UtilsAudience.saveQueue(new EventQueueSnapshot(eventQueue));
	}

	/**
	 * Fields are read in the same order writeObject writes them. Because the superclass is not
	 * Serializable, its no-arg constructor runs on deserialization, so the queue starts empty
	 * until loadEvents fills it.
	 */
	private synchronized void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Note: method writeObject should write objects in ordered consistently with following readObject
		this.lastSendTime = in.readLong();
		this.lowBatteryState = in.readBoolean();
		this.lowBatteryHitCollectorHost = (String) in.readObject();
		this.lowBatteryScriptIdentifier = (String) in.readObject();
	}

	private synchronized void writeObject(ObjectOutputStream out) throws IOException {
		// Note: method readObject should read objects in ordered consistently with this
		out.writeLong(this.lastSendTime);
		out.writeBoolean(this.lowBatteryState);
		out.writeObject(this.lowBatteryHitCollectorHost);
		out.writeObject(this.lowBatteryScriptIdentifier);
	}

	@Override
	public void loadEvents() {
		EventQueueSnapshot eventQueueSnapshot = UtilsAudience.loadQueue();

		// With no snapshot, or one without events, the empty queue set up at construction stays in
		// place.
		if(eventQueueSnapshot != null && eventQueueSnapshot.events != null){
			eventQueue = eventQueueSnapshot.events;
		}
	}

	@Override
	public void storeData() {
		saveEventQueue();
		saveState();
	}
}
