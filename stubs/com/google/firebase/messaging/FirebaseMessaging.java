// Stand-in for Firebase Cloud Messaging: Google's push servers are not here, so no token can be fetched; getToken
// fails as FCM does without its servers. A token reaches the app through FirebaseMessagingService.onNewToken.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public class FirebaseMessaging {

  private static final FirebaseMessaging instance = new FirebaseMessaging();

  public static FirebaseMessaging getInstance() {
    return instance;
  }

  public Task<String> getToken() {
    Task<String> task = new Task<>();
    task.setException(new IOException("SERVICE_NOT_AVAILABLE"));
    return task;
  }
}
