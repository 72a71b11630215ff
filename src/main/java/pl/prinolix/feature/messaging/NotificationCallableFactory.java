/*
 * Builds and posts system notifications from RawNotification data and reports each outcome to
 * analytics. get() returns a Callable that, for each notification, creates a builder on the
 * default channel and picks a random id. It then sets the title, text, icon and colour, downloads
 * an optional big picture, attaches a tap intent that opens a deep link, and posts the
 * notification. The analytics field is filled by field injection, not by the constructor, and must
 * be set before the callable runs.
 */
package pl.prinolix.feature.messaging;

import static android.app.PendingIntent.FLAG_CANCEL_CURRENT;
import static android.content.Intent.ACTION_VIEW;
import static pl.prinolix.feature.googleAnalytics.GoogleAnalyticsValues.CRASH;
import static pl.prinolix.feature.googleAnalytics.GoogleAnalyticsValues.DISABLED;
import static pl.prinolix.feature.googleAnalytics.GoogleAnalyticsValues.NOTIFICATION;
import static pl.prinolix.feature.googleAnalytics.GoogleAnalyticsValues.NOTIFICATION_RECEIVE;
import static pl.prinolix.feature.googleAnalytics.GoogleAnalyticsValues.TITLE;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.facebook.imagepipeline.request.Postprocessor;
import com.google.android.gms.analytics.HitBuilders;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Provider;

import pl.prinolix.R;
import pl.prinolix.feature.base.Callable;
import pl.prinolix.feature.googleAnalytics.Analytics;
import pl.prinolix.feature.messaging.model.RawNotification;

import timber.log.Timber;

public class NotificationCallableFactory {

    private final Provider<NotificationBitmapProcessor> bitmapProvider;
    private final NotificationChannelManager.NotificationChannelWrapper defaultChannel;
    private final NotificationManagerCompat manager;
    private final Context context;

    @Inject
    Analytics analytics;

    public NotificationCallableFactory(
            Provider<NotificationBitmapProcessor> bitmapProvider,
            NotificationChannelManager.NotificationChannelWrapper defaultChannel,
            Context context) {
        this.bitmapProvider = bitmapProvider;
        this.defaultChannel = defaultChannel;
        this.manager = NotificationManagerCompat.from(context);
        this.context = context;
    }

    public Callable<RawNotification> get() {
        return notification -> {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, defaultChannel.id());
            // The hash of a random UUID gives an int id that is very likely to differ between
            // notifications. The same id serves as both the notification id and the PendingIntent
            // request code, so each notification gets its own tap intent.
            Integer id = UUID.randomUUID().toString().hashCode();

            setBasics(notification, builder);
            setStyle(notification, builder);
            setBigPhoto(notification, builder);
            setDefaultBehaviour(notification, builder, id);
            notify(builder, id, notification);
        };
    }

    private void notify(NotificationCompat.Builder builder, Integer id, RawNotification notification) {
        try {
            // When the user has turned notifications off, nothing is posted and the event label is
            // "disabled". After a successful post, the label is the notification text.
            if(manager.areNotificationsEnabled()) {
                manager.notify(id, builder.build());
                reportAnalyticsEvent(notification.text());
            } else {
                reportAnalyticsEvent(DISABLED.value());
            }
        } catch (Exception e) {
            reportAnalyticsEvent(CRASH.value());
            Timber.e(e, "Could not display notification.");
        }
    }

    private PendingIntent getPendingIntent(Integer id, RawNotification notification) {
        Intent intent = new Intent(ACTION_VIEW, createDeepLink(notification));
        intent.putExtra(NOTIFICATION.value(), true);
        intent.putExtra(TITLE.value(), notification.text());
        // FLAG_CANCEL_CURRENT replaces any pending intent with the same request code, so its
        // extras are never stale.
        return PendingIntent.getActivity(context, id, intent, FLAG_CANCEL_CURRENT);
    }

    private Uri createDeepLink(RawNotification notification) {
        String deepLink = "vod://app";
        if (notification.deeplink() != null) {
            deepLink = notification.deeplink();
        } else {
            if (!TextUtils.isEmpty(notification.uuid())) {
                deepLink = "vod://app/detail/" + notification.uuid();
            }
        }
        return Uri.parse(deepLink);
    }

    private void setDefaultBehaviour(RawNotification notification, NotificationCompat.Builder builder, Integer id) {
        builder.setContentIntent(getPendingIntent(id, notification));
    }

    private void setStyle(RawNotification notification, NotificationCompat.Builder builder) {
        setBigPhoto(notification, builder);
    }

    private void setBigPhoto(RawNotification notification, NotificationCompat.Builder builder) {
        // A processor completes after one load and cannot be reused, so each call asks the
        // provider for one.
        NotificationBitmapProcessor processor = bitmapProvider.get();
        processor.process(Pair.<String, Postprocessor>create(notification.bigPhoto(), null));

        // Blocks until the processor completes and returns null when no bitmap arrived. The
        // processor's callbacks run on the UI thread, so calling this on that thread would stall
        // the load it waits for.
        Bitmap photo = processor.asObservable().blockingLast(null);

        if(photo != null) {
            NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();

            // The body doubles as summary text when the big picture is shown.
            if (!TextUtils.isEmpty(notification.data().body())) {
                bigPicture.setSummaryText(notification.data().body());
            }

            bigPicture.bigPicture(photo);
            builder.setStyle(bigPicture);
        }
    }

    private void setBasics(RawNotification notification, NotificationCompat.Builder builder) {
        builder.setContentTitle(notification.text())
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true);
        builder.setColor(ContextCompat.getColor(context, R.color.notification_tint));

        if(!TextUtils.isEmpty(notification.data().body())) {
            builder.setContentText(notification.data().body());
        }
    }


    /**
     * Every report shares the notification category and the receive action; only the label varies.
     */
    private void reportAnalyticsEvent(String type) {
        analytics.send(new HitBuilders.EventBuilder()
                .setCategory(NOTIFICATION.value())
                .setAction(NOTIFICATION_RECEIVE.value())
                .setLabel(type)
                .build());
    }
}
