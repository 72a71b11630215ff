// Stand-in for Google IMA's ImaSdkFactory: the ad service is not here.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;

public class ImaSdkFactory {

  private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

  public static ImaSdkFactory getInstance() {
    return INSTANCE;
  }

  public ImaSdkSettings createImaSdkSettings() {
    return new ImaSdkSettings();
  }

  public AdDisplayContainer createAdDisplayContainer() {
    return new AdDisplayContainer();
  }

  /**
   * Ignores settings and container, whereas IMA's loader shows ads in that container.
   */
  public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, AdDisplayContainer container) {
    return new AdsLoader(context);
  }

  public AdsRequest createAdsRequest() {
    return new AdsRequest();
  }

  public AdsRenderingSettings createAdsRenderingSettings() {
    return new AdsRenderingSettings();
  }
}
