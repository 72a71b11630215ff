/*
 * Builds ready-to-send request objects for three endpoints. They are an events POST carrying the
 * mapped JSON body, and account-data and user-data GETs with no body. All three go through
 * createJsonRequest, so each has one repeat and carries the events API id cookie when the
 * configuration has one.
 */
package pl.lordator.fidget.player.events.communication;

import pl.lordator.fidget.common.communication.RequestSender;
import pl.lordator.fidget.player.configuration.EventConfiguration;
import pl.lordator.fidget.player.events.container.Events;

public final class EventsRequestSenderFactory {

    public static RequestSender createEventsJsonRequest(EventConfiguration configuration, Events events) {
        EventsRequestSender requestSender = createJsonRequest("POST", configuration);

        requestSender.setRequestUrl(configuration.getRequestUrl());
        // The body is built here, once, from the events and blocked accounts present at this
        // moment. Events added to the container afterwards are not part of this request.
        requestSender.setJsonParams(EventsRequestMapper.createJsonParams(events, configuration.getBlockedAccounts()));

        return requestSender;
    }

    public static RequestSender createAccountDataJsonRequest(EventConfiguration configuration) {
        RequestSender requestSender = createJsonRequest("GET", configuration);
        requestSender.setRequestUrl(configuration.getAccountDataRequestUrl());

        return requestSender;
    }

    public static RequestSender createUserDataJsonRequest(EventConfiguration configuration) {
        RequestSender requestSender = createJsonRequest("GET", configuration);
        requestSender.setRequestUrl(configuration.getUserDataRequestUrl());

        return requestSender;
    }

    /**
     * Shared setup for all three requests. The URL is left to the caller, and the method is fixed
     * through the constructor.
     */
    private static EventsRequestSender createJsonRequest(String method, EventConfiguration configuration) {
        EventsRequestSender requestSender = new EventsRequestSender(method);
        requestSender.setRepeatRequestNumber(1);
        requestSender.setEventsApiUuid(configuration.getEventsApiUuid());

        return requestSender;
    }
}
