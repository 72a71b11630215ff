// Stand-in for Google IMA's AdErrorEvent: the ad service is not here.
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {

  private final AdError error;

  AdErrorEvent(AdError error) {
    this.error = error;
  }

  public AdError getError() {
    return error;
  }

  public interface AdErrorListener {
    void onAdError(AdErrorEvent event);
  }
}
