package pl.prinolix.instrumentation;

import com.google.firebase.messaging.FirebaseMessaging;

import javax.inject.Inject;

import pl.prinolix.MainApplication;
import pl.prinolix.R;
import pl.prinolix.common.AppInstrumentation;
import pl.prinolix.feature.messaging.PushPlatform;

import timber.log.Timber;

/**
 * Registers the device's current push token with the push platform at every start; the messaging
 * service does the same when the token changes.
 */
public class PushPlatformInstrumentation implements AppInstrumentation {

    @Inject
    PushPlatform pushPlatform;

    @Inject
    public PushPlatformInstrumentation() {
    }

    @Override
    public void instrument(MainApplication application) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                pushPlatform.init(task.getResult(), application.getString(R.string.android));
            } else {
                Timber.i("PushPlatform: no push token");
            }
        });
    }
}
