// Stand-in for Google IMA's AdEvent: the ad service is not here.
package com.google.ads.interactivemedia.v3.api;

public class AdEvent {

  private final AdEventType type;

  AdEvent(AdEventType type) {
    this.type = type;
  }

  public AdEventType getType() {
    return type;
  }

  @Override
  public String toString() {
    return "AdEvent[" + type + "]";
  }

  /**
   * IMA has more types, such as PAUSED, SKIPPED and CLICKED.
   */
  public enum AdEventType {
    AD_BREAK_READY, LOADED, CONTENT_PAUSE_REQUESTED, STARTED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE,
    COMPLETED, CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED
  }

  public interface AdEventListener {
    void onAdEvent(AdEvent event);
  }
}
