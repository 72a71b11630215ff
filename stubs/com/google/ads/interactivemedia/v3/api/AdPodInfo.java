// Stand-in for Google IMA's AdPodInfo: the ad service is not here.
package com.google.ads.interactivemedia.v3.api;

public class AdPodInfo {

  private final int adPosition;
  private final int totalAds;

  AdPodInfo(int adPosition, int totalAds) {
    this.adPosition = adPosition;
    this.totalAds = totalAds;
  }

  public int getAdPosition() {
    return adPosition;
  }

  public int getTotalAds() {
    return totalAds;
  }
}
