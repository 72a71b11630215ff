// Stand-in for Google IMA's AdsRequest: the ad service is not here; the request keeps what AdsLoader answers.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public class AdsRequest {

  private String adTagUrl;
  private ContentProgressProvider contentProgressProvider;

  AdsRequest() {
  }

  public void setAdTagUrl(String adTagUrl) {
    this.adTagUrl = adTagUrl;
  }

  public String getAdTagUrl() {
    return adTagUrl;
  }

  public void setContentProgressProvider(ContentProgressProvider contentProgressProvider) {
    this.contentProgressProvider = contentProgressProvider;
  }
}
