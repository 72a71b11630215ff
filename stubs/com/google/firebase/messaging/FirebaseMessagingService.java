// Stand-in for Firebase Cloud Messaging's service: Google's push servers are not here; it is the plain service
// base class that a push message or a new token is handed to; a new token becomes the current one.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

  public void onMessageReceived(RemoteMessage message) {
  }

  public void onNewToken(String token) {
    FirebaseMessaging.token = token;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
