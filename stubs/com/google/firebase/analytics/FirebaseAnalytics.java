// Stand-in for Firebase Analytics: Google's servers and Play services are not here; screens and events are
// logged and kept for reading back.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {

  private static FirebaseAnalytics instance;

  private final Context applicationContext;
  private final List<String> screens = new ArrayList<>();
  private final List<Event> events = new ArrayList<>();

  private FirebaseAnalytics(Context applicationContext) {
    this.applicationContext = applicationContext;
  }

  /** One per application context. */
  public static synchronized FirebaseAnalytics getInstance(Context context) {
    Context application = context.getApplicationContext();
    if (instance == null || instance.applicationContext != application) {
      instance = new FirebaseAnalytics(application);
    }
    return instance;
  }

  public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    String screenClass = screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName();
    screens.add(screenName);
    Log.i("FirebaseAnalytics", "screen " + screenName + " (" + screenClass + ")");
  }

  public synchronized void logEvent(String name, Bundle params) {
    events.add(new Event(name, params == null ? null : new Bundle(params)));
    Log.i("FirebaseAnalytics", "event " + name + " " + params);
  }

  /** The screen names set so far, oldest first. */
  public synchronized List<String> screens() {
    return new ArrayList<>(screens);
  }

  /** The events logged so far, oldest first. */
  public synchronized List<Event> events() {
    return new ArrayList<>(events);
  }

  public static final class Event {

    public final String name;
    public final Bundle params;

    Event(String name, Bundle params) {
      this.name = name;
      this.params = params;
    }
  }
}
