/*
 * Single-method contract for handing an event off for delivery.
 */
package pl.lordator.lib.android.eventapi.core.dispatch;

import pl.lordator.lib.android.eventapi.core.event.Event;

public interface Dispatcher {

	void send(Event event);

}
