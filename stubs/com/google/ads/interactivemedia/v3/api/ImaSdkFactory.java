// Stand-in for Google IMA's ImaSdkFactory: the ad service is not here.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkFactory {

  private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

  public static ImaSdkFactory getInstance() {
    return INSTANCE;
  }

  public AdsRenderingSettings createAdsRenderingSettings() {
    return new AdsRenderingSettings();
  }
}
