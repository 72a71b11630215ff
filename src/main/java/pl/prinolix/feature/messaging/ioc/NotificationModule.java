/*
 * Dagger module that supplies notification channel wrappers. One provider adds the "movies"
 * channel to a set binding, with a localized name and description and DEFAULT importance. Another
 * provider exposes a single wrapper binding for consumers that need one channel.
 */
package pl.prinolix.feature.messaging.ioc;

import android.content.res.Resources;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import pl.prinolix.R;
import pl.prinolix.feature.messaging.NotificationChannelManager;

@Module
public class NotificationModule {

    @Provides
    @IntoSet
    public NotificationChannelManager.NotificationChannelWrapper provideDefaultNotificationChannel(Resources res) {
        return NotificationChannelManager.NotificationChannelWrapper.builder()
                .id("movies")
                .description(res.getString(R.string.movies_notification_channel_description))
                .importance(NotificationChannelManager.NotificationChannelWrapper.Importance.DEFAULT)
                .name(res.getString(R.string.movies_notification_channel_name))
                .build();
    }

    /**
     * Returns its argument unchanged, so this binding yields whatever wrapper the graph supplies
     * for that parameter.
     */
    @Provides
    public NotificationChannelManager.NotificationChannelWrapper defaultNotificationChannel(
            NotificationChannelManager.NotificationChannelWrapper notificationChannel) {
        return notificationChannel;
    }
}
