/*
 * Builds the Cast framework configuration in three steps that nest inside each other. First, the
 * media notification is set to open ChromeCastActivity when tapped. Second, those notification
 * options and ExpandedControlsActivity as the expanded controller form the media options. Third,
 * the final CastOptions combine the media options with a receiver application id read from the
 * chrome_cast_id string resource.
 */
package pl.prinolix.feature.chromeCast.provider;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

import pl.prinolix.R;
import pl.prinolix.feature.chromeCast.ChromeCastActivity;
import pl.prinolix.feature.chromeCast.ExpandedControlsActivity;

public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(ChromeCastActivity.class.getName())
                .build();

        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();

        // The receiver id is read from resources on each call, so it can differ per build variant
        // without code changes.
        CastOptions castOptions = new CastOptions.Builder()
                .setReceiverApplicationId(context.getResources().getString(R.string.chrome_cast_id))
                .setCastMediaOptions(mediaOptions)
                .build();
        return castOptions;
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Null tells the Cast framework there are no session providers beyond its default one.
        return null;
    }
}
