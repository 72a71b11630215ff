/*
 * Builds an events provider from a configuration that wraps the creator itself, and derives two
 * data request URLs by appending a fixed path and query to the base request URL. The static
 * factories return anonymous subclasses that answer the base URL, the API id and the blocked
 * account list from their arguments. The two shorter factories fill in a default base URL, and the
 * one with no arguments also passes null for both the id and the list.
 */
package pl.lordator.fidget.player.creator;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pl.lordator.fidget.common.creator.BaseCreator;
import pl.lordator.fidget.player.configuration.EventConfiguration;
import pl.lordator.fidget.player.configuration.EventData;
import pl.lordator.fidget.player.providers.EventsProvider;

public abstract class EventsCreator implements BaseCreator<EventsProvider>, EventData {

    private static final Character SLASH = '/';

    @NotNull
    @Override
    public EventsProvider createProvider() {
        return new EventsProvider(new EventConfiguration(this));
    }

    @Override
    public String getAccountDataRequestUrl() {
        return createDataRequestUrl(getRequestUrl(), "get_blocked_ac?_ac=events");
    }

    @Override
    public String getUserDataRequestUrl() {
        return createDataRequestUrl(getRequestUrl(), "me?_ac=events");
    }

    /**
     * A slash is inserted only when the base lacks a trailing one, so "a/" and "a" both give
     * "a/me?_ac=events". A null base throws NullPointerException from endsWith.
     */
    private String createDataRequestUrl(final String requestUrl, final String pathAndQuery) {
        String delimiter = "";
        if (!requestUrl.endsWith(SLASH.toString())) {
            delimiter = SLASH.toString();
        }

        return requestUrl + delimiter + pathAndQuery;
    }

    public static EventsCreator create() {
        return create("http://events.example/v2/", null, null);
    }

    public static EventsCreator create(@Nullable final String eventsApiUuid, @Nullable final List<String> blockedAccounts) {
        return create("http://events.example/v2/", eventsApiUuid, blockedAccounts);
    }

    public static EventsCreator create(final String requestUrl, @Nullable final String eventsApiUuid, @Nullable final List<String> blockedAccounts) {
        return new EventsCreator() {
            @Override
            public final String getRequestUrl() {
                return requestUrl;
            }

            @Nullable
            @Override
            public final String getEventsApiUuid() {
                return eventsApiUuid;
            }

            @Nullable
            @Override
            public final List<String> getBlockedAccounts() {
                return blockedAccounts;
            }
        };
    }
}
