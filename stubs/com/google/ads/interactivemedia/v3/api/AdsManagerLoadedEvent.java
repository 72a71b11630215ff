// Stand-in for Google IMA's AdsManagerLoadedEvent: the ad service is not here.
package com.google.ads.interactivemedia.v3.api;

public class AdsManagerLoadedEvent {

  private final AdsManager adsManager;

  AdsManagerLoadedEvent(AdsManager adsManager) {
    this.adsManager = adsManager;
  }

  public AdsManager getAdsManager() {
    return adsManager;
  }
}
