package pl.prinolix.feature.messaging;

import dagger.internal.Factory;

/**
 * Factory class for {@link NotificationBitmapProcessor}.
 */
public final class NotificationBitmapProcessor_Factory implements Factory<NotificationBitmapProcessor> {

    /**
     * The factory singleton instance.
     */
    private static final NotificationBitmapProcessor_Factory INSTANCE = new NotificationBitmapProcessor_Factory();

    /**
     * Creates a new instance of {@link NotificationBitmapProcessor}.
     */
    @Override
    public NotificationBitmapProcessor get() {
        return provideInstance();
    }

    /**
     * Provides a new instance of {@link NotificationBitmapProcessor}.
     */
    public static NotificationBitmapProcessor provideInstance() {
        // A new processor per call is required, because each processor completes after one image.
        return new NotificationBitmapProcessor();
    }

    /**
     * Creates a factory for {@link NotificationBitmapProcessor}.
     */
    public static NotificationBitmapProcessor_Factory create() {
        return INSTANCE;
    }
}
