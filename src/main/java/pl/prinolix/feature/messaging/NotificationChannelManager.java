/*
 * Registers Android notification channels from immutable wrapper values. Each
 * NotificationChannelWrapper is built through its AutoValue builder with an id, name, description
 * and importance. A wrapper turns itself into a platform NotificationChannel on demand, and
 * createChannels sends every wrapper in a set to the injected NotificationManager.
 */
package pl.prinolix.feature.messaging;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.google.auto.value.AutoValue;

import java.util.Set;

import javax.inject.Inject;

public class NotificationChannelManager {

    private final NotificationManager notificationManager;

    @Inject
    public NotificationChannelManager(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    public void createChannels(Set<NotificationChannelWrapper> wrappers) {
        // Notification channels exist only from Android O onward. On older versions this method
        // does nothing, so the @TargetApi channel() method is never reached there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (NotificationChannelWrapper wrapper : wrappers) {
                // Registering an id that already exists does not add a second channel, because the
                // platform updates the existing one instead.
                notificationManager.createNotificationChannel(wrapper.channel());
            }
        }
    }

    /**
     * Wraps {@link NotificationChannel} properties into a more IoC friendly class.
     */
    @AutoValue
    public static abstract class NotificationChannelWrapper {

        public static Builder builder() {
            return new AutoValue_NotificationChannelManager_NotificationChannelWrapper.Builder();
        }

        @AutoValue.Builder
        public static abstract class Builder {

            public abstract Builder id(String id);

            public abstract Builder name(CharSequence name);

            public abstract Builder description(String description);

            public abstract Builder importance(Importance importance);

            /**
             * AutoValue's build() throws IllegalStateException if any of the four properties was
             * not set, since none of them is marked nullable.
             */
            public abstract NotificationChannelWrapper build();
        }

        public abstract String id();

        public abstract CharSequence name();

        public abstract String description();

        public abstract Importance importance();

        @TargetApi(Build.VERSION_CODES.O)
        public NotificationChannel channel() {
            // The enum's int is passed as the platform importance level. For example, DEFAULT
            // passes 3, which matches NotificationManager.IMPORTANCE_DEFAULT, and HIGH passes 4.
            NotificationChannel channel = new NotificationChannel(id(), name(), importance().value);
            channel.setDescription(description());
            return channel;
        }

        public enum Importance {
            NONE(0),
            MIN(1),
            LOW(2),
            DEFAULT(3),
            HIGH(4),
            MAX(5);

            final int value;

            Importance(int value) {
                this.value = value;
            }
        }
    }
}
