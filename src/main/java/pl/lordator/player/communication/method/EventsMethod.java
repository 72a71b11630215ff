/*
 * Reports a batch of player events through EventsService, passing along an optional account id and
 * a list of blocked accounts. The no-argument constructor passes null for both.
 */
package pl.lordator.player.communication.method;

import java.io.IOException;
import java.util.List;

import pl.lordator.fidget.player.events.container.Events;
import pl.lordator.fidget.player.model.event.EventsResponse;
import pl.lordator.fidget.player.services.EventsService;

public class EventsMethod extends Method<Events, EventsResponse> {
    private final String accountId;
    private final List<String> blockedAccounts;

    public EventsMethod() {
        this(null, null);
    }

    public EventsMethod(String accountId, List<String> blockedAccounts) {
        this.accountId = accountId;
        this.blockedAccounts = blockedAccounts;
    }

    @Override
    protected EventsResponse execute(Events events) throws IOException {
        // A new service is created on each call, so nothing carries over between reports.
        return new EventsService(accountId, blockedAccounts).reportEvents(events);
    }
}
