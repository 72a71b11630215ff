/*
 * Reports a batch of player events to a remote service. Before each report it fills gaps in its
 * configuration: user data is fetched when there is no UUID, and account data when blocked
 * accounts are missing. When the UUID is still absent, reportEvents answers with a local error
 * response. An empty batch gets a local "Nothing to send" success. Otherwise every event is
 * stamped with the API UUID and the batch is sent. Each refresh swaps in a new EventConfiguration
 * built from the old one plus the fetched data, so later calls see the fetched values.
 */
package pl.lordator.fidget.player.providers;

import pl.lordator.fidget.common.helperClasses.FidgetError;
import pl.lordator.fidget.common.providers.BaseProvider;
import pl.lordator.fidget.player.configuration.EventConfiguration;
import pl.lordator.fidget.player.events.communication.EventsRequestSenderFactory;
import pl.lordator.fidget.player.events.container.Events;
import pl.lordator.fidget.player.events.model.Event;
import pl.lordator.fidget.player.interpreters.EventsAccountDataResponseInterpreter;
import pl.lordator.fidget.player.interpreters.EventsResponseInterpreter;
import pl.lordator.fidget.player.interpreters.EventsUserDataResponseInterpreter;
import pl.lordator.fidget.player.model.event.EventsAccountData;
import pl.lordator.fidget.player.model.event.EventsResponse;
import pl.lordator.fidget.player.model.event.EventsUserData;

public class EventsProvider extends BaseProvider {
    /**
     * Not final because refreshConfiguration replaces it; the base class was handed only the
     * instance given to the constructor.
     */
    private EventConfiguration configuration;

    public EventsProvider(EventConfiguration configuration) {
        super(configuration);
        this.configuration = configuration;
    }

    public EventsResponse reportEvents(Events events) {
        // Refresh runs before the UUID check, so a missing UUID costs one user-data fetch on this
        // call. If that fetch still yields no UUID, the caller gets the error response.
        refreshConfiguration();
        if (!configuration.hasUuid()) {
            return createErrorResponse();
        } else if (events.isEmpty()) {
            return createEmptyResponse();
        }
        return sendEvents(events);
    }

    /**
     * Does at most one fetch per call, preferring user data. Blocked accounts are therefore
     * requested no earlier than the call after the UUID arrives.
     */
    private void refreshConfiguration(){
        if (!configuration.hasUuid())
            configuration = new EventConfiguration(configuration, retrieveUserData());
        else if (!configuration.hasBlockedAccounts())
            configuration = new EventConfiguration(configuration, retrieveAccountData());
    }

    private EventsResponse sendEvents(Events events) {
        // Overwrites the UUID of each event in the caller's Events before the request is built, so
        // the caller sees the change too.
        refreshEvents(events);
        EventsResponse response = retrieveObject(EventsRequestSenderFactory.createEventsJsonRequest(configuration, events), new EventsResponseInterpreter());
        // Tags the server response with the same UUID the events were stamped with.
        response.setEventsApiUuid(configuration.getEventsApiUuid());
        return response;
    }

    private EventsResponse createErrorResponse() {
        EventsResponse eventsResponse = createResponse();
        // The local error carries code 9021 and an empty message, plus the interval and blocked
        // accounts set by createResponse.
        eventsResponse.setError(new FidgetError("9021", ""));
        eventsResponse.setStatusOk(false);
        return eventsResponse;
    }

    private EventsResponse createEmptyResponse() {
        EventsResponse eventsResponse = createResponse();
        eventsResponse.setMessage("Nothing to send");
        eventsResponse.setStatusOk(true);
        return eventsResponse;
    }

    /**
     * Shared defaults for locally built responses: a 500 post interval and the current blocked
     * accounts and UUID, either of which may be absent in the error case.
     */
    private EventsResponse createResponse() {
        EventsResponse eventsResponse = new EventsResponse();
        eventsResponse.setPostInterval(500L);
        eventsResponse.setBlockedAc(configuration.getBlockedAccounts());
        eventsResponse.setEventsApiUuid(configuration.getEventsApiUuid());
        return eventsResponse;
    }

    private void refreshEvents(Events events) {
        String apiUuid = configuration.getEventsApiUuid();
        for (Event e : events) {
            e.setUuid(apiUuid);
        }
    }

    public EventsAccountData retrieveAccountData() {
        return retrieveObject(EventsRequestSenderFactory.createAccountDataJsonRequest(configuration), new EventsAccountDataResponseInterpreter());
    }

    private EventsUserData retrieveUserData() {
        return retrieveObject(EventsRequestSenderFactory.createUserDataJsonRequest(configuration), new EventsUserDataResponseInterpreter());
    }
}
