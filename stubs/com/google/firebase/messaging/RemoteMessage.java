// Stand-in for Firebase Cloud Messaging's RemoteMessage: Google's push servers are not here; a message carries the
// data map it is built with.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

  private final Map<String, String> data;

  public RemoteMessage(Map<String, String> data) {
    this.data = data;
  }

  public Map<String, String> getData() {
    return data;
  }
}
