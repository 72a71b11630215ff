// Stand-in for Google Analytics' Tracker: Google's servers and Play services are not here; hits are recorded by
// GoogleAnalytics instead of sent.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

  private final GoogleAnalytics analytics;
  private final String trackingId;
  private String screenName;

  Tracker(GoogleAnalytics analytics, String trackingId) {
    this.analytics = analytics;
    this.trackingId = trackingId;
  }

  public void setScreenName(String screenName) {
    this.screenName = screenName;
  }

  /** Records the hit with this tracker's id and the screen name set last. */
  public void send(Map<String, String> params) {
    Map<String, String> hit = new HashMap<>(params);
    hit.put("trackingId", trackingId);
    if (screenName != null) {
      hit.put("screen", screenName);
    }
    analytics.record(hit);
  }
}
