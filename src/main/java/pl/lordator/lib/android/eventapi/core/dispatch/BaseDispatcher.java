/*
 * Turns an event into a service start. It serializes the event to JSON with the shared Moshi
 * adapter only to learn its size, then wraps the event and that byte count in a PackedEvent. It
 * asks the intent factory for an intent and starts the service with it. Null events, serialization
 * errors and service start failures are logged and the event is dropped.
 */
package pl.lordator.lib.android.eventapi.core.dispatch;

import android.content.Context;
import android.content.Intent;

import com.squareup.moshi.JsonAdapter;

import pl.lordator.lib.android.eventapi.core.event.Event;
import pl.lordator.lib.android.eventapi.core.event.PackedEvent;
import pl.lordator.lib.android.eventapi.core.inject.json.JsonComponentHolder;
import pl.lordator.lib.android.eventapi.core.inject.system.SystemComponentHolder;
import pl.lordator.lib.android.eventapi.core.service.EventApiServiceIntentFactory;

import timber.log.Timber;

public class BaseDispatcher implements Dispatcher {

	private final JsonAdapter<Event> eventJsonAdapter;
	private final EventApiServiceIntentFactory intentFactory;
	private final Context context;

	public BaseDispatcher(Context context) {
		this.context = context;
		// Both collaborators are fetched once from the component holders and reused for every
		// send.
		eventJsonAdapter = JsonComponentHolder.get().eventAdapter();
		intentFactory = SystemComponentHolder.get(context).factory();
	}

	@Override
	public final void send(Event event) {
		// First and most import - no nulls!
		if (event != null) {
			// If payload data couldn't be serialised we won't send it!
			String payloadData = null;
			try {
				payloadData = eventJsonAdapter.toJson(event);
			} catch (Exception e) {
				Timber.e(e, "Could not serialize event.");
			}
			// The JSON text itself is not passed on, only its byte length in the default charset;
			// for {"et":"x","ac":"y","data":{}} that is 29.
			if (payloadData != null) {
				// Create the intent
				Intent startIntent = intentFactory.get(PackedEvent.create(event, (long) payloadData.getBytes().length));
				try {
					context.startService(startIntent);
				} catch (Exception e) {
					Timber.e(e, "Unable to start service with intent: [%s]. Payload data was: [%s]", startIntent, event);
				}
			}

		} else {
			Timber.e("EventDispatcher forbids dispatching null events!");
		}
	}
}
