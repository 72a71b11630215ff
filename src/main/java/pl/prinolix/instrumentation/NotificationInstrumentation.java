/*
 * When the app starts, passes the injected set of channel wrappers to the channel manager. The set
 * is whatever the injector supplies, and an empty set is passed on unchanged.
 */
package pl.prinolix.instrumentation;

import java.util.Set;

import javax.inject.Inject;

import pl.prinolix.MainApplication;
import pl.prinolix.common.AppInstrumentation;
import pl.prinolix.feature.messaging.NotificationChannelManager;

/**
 * Creates the app's notification channels, so posted push notifications have a channel to go to.
 */
public class NotificationInstrumentation implements AppInstrumentation {

    private final NotificationChannelManager channelManager;
    /**
     * Kept exactly as injected and handed over whole; nothing here copies or filters it.
     */
    private final Set<NotificationChannelManager.NotificationChannelWrapper> channels;

    @Inject
    public NotificationInstrumentation(NotificationChannelManager channelManager,
                                       Set<NotificationChannelManager.NotificationChannelWrapper> channels) {
        this.channelManager = channelManager;
        this.channels = channels;
    }

    @Override
    public void instrument(MainApplication application) {
        // Creating the channels, including what happens on a repeat call, is up to the channel
        // manager.
        channelManager.createChannels(channels);
    }
}
