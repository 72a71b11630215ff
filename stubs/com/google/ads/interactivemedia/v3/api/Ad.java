// Stand-in for Google IMA's Ad: the ad service is not here; an ad of the stand-in's answer.
package com.google.ads.interactivemedia.v3.api;

public class Ad {

  private final String adId;
  private final double duration;
  private final String contentType;
  private final String title;
  private final String adSystem;
  private final AdPodInfo adPodInfo;

  Ad(String adId, double duration, String contentType, String title, String adSystem, AdPodInfo adPodInfo) {
    this.adId = adId;
    this.duration = duration;
    this.contentType = contentType;
    this.title = title;
    this.adSystem = adSystem;
    this.adPodInfo = adPodInfo;
  }

  public String getAdId() {
    return adId;
  }

  /** In seconds. */
  public double getDuration() {
    return duration;
  }

  public String getContentType() {
    return contentType;
  }

  public String getTitle() {
    return title;
  }

  public String getAdSystem() {
    return adSystem;
  }

  /** The stand-in's ads come from no wrapper. */
  public String[] getAdWrapperSystems() {
    return new String[0];
  }

  public AdPodInfo getAdPodInfo() {
    return adPodInfo;
  }
}
