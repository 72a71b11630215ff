// Stand-in for Firebase Cloud Messaging: Google's push servers are not here, so no token is fetched. The current
// token is the one the push service last handed to the app (FirebaseMessagingService.onNewToken); until then
// getToken fails as FCM does without its servers.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public class FirebaseMessaging {

  private static final FirebaseMessaging instance = new FirebaseMessaging();

  static volatile String token;

  public static FirebaseMessaging getInstance() {
    return instance;
  }

  public Task<String> getToken() {
    Task<String> task = new Task<>();
    if (token != null) {
      task.setResult(token);
    } else {
      task.setException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
    return task;
  }
}
