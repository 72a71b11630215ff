// Stand-in for Google Analytics (v3): Google's servers and Play services are not here; every hit the app's
// trackers send is logged and kept in sentHits().
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {

  private static GoogleAnalytics instance;

  private final Context applicationContext;
  private final List<Map<String, String>> sentHits = new ArrayList<>();
  private boolean appOptOut;
  private boolean dryRun;

  private GoogleAnalytics(Context applicationContext) {
    this.applicationContext = applicationContext;
  }

  /** One per application context. */
  public static synchronized GoogleAnalytics getInstance(Context context) {
    Context application = context.getApplicationContext();
    if (instance == null || instance.applicationContext != application) {
      instance = new GoogleAnalytics(application);
    }
    return instance;
  }

  public Tracker newTracker(String trackingId) {
    return new Tracker(this, trackingId);
  }

  /** While opted out, hits are dropped. */
  public synchronized void setAppOptOut(boolean optOut) {
    appOptOut = optOut;
  }

  /** In a dry run, hits are built but not sent. */
  public synchronized void setDryRun(boolean dryRun) {
    this.dryRun = dryRun;
  }

  /** Every hit sent so far, oldest first. */
  public synchronized List<Map<String, String>> sentHits() {
    return new ArrayList<>(sentHits);
  }

  synchronized void record(Map<String, String> hit) {
    if (appOptOut || dryRun) {
      Log.i("GoogleAnalytics", "hit not sent (" + (appOptOut ? "opted out" : "dry run") + ") " + hit);
      return;
    }
    sentHits.add(hit);
    Log.i("GoogleAnalytics", "hit " + hit);
  }
}
