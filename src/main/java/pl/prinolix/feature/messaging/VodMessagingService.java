/*
 * Firebase messaging entry point. After injection in onCreate, each received message goes to the
 * delegate, and each new registration token goes to PushPlatform with the platform label from
 * resources.
 */
package pl.prinolix.feature.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import javax.inject.Inject;

import pl.prinolix.R;
import pl.prinolix.feature.base.inject.BaseComponentHelper;

public class VodMessagingService extends FirebaseMessagingService {

    @Inject
    VodMessagingDelegate delegate;
    @Inject
    PushPlatform pushPlatform;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen before any callback runs, because both handlers use the injected
        // fields directly.
        BaseComponentHelper.get(this).inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        delegate.process(remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        pushPlatform.init(token, getResources().getString(R.string.android));
    }
}
