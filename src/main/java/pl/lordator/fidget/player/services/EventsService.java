/*
 * Builds one EventsProvider through EventsCreator at construction, either with defaults or with an
 * ad-space id and ad-rule exceptions. It forwards every reportEvents call to that provider, so
 * configuration fetched during one report is reused by the next.
 */
package pl.lordator.fidget.player.services;

import java.util.List;

import pl.lordator.fidget.player.creator.EventsCreator;
import pl.lordator.fidget.player.events.container.Events;
import pl.lordator.fidget.player.model.event.EventsResponse;
import pl.lordator.fidget.player.providers.EventsProvider;

public class EventsService {

    private final EventsProvider eventsProvider;

    public EventsService() {
        eventsProvider = EventsCreator.create().createProvider();
    }

    public EventsService(String adSpaceId, List<String> adRuleExceptions) {
        eventsProvider = EventsCreator.create(adSpaceId, adRuleExceptions).createProvider();
    }

    public EventsResponse reportEvents(Events events) {
        return eventsProvider.reportEvents(events);
    }
}
