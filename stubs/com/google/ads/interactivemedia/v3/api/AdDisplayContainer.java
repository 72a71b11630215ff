// Stand-in for Google IMA's AdDisplayContainer: the ad service is not here; it holds where ads would show.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public class AdDisplayContainer {

  private ViewGroup adContainer;
  private VideoAdPlayer player;

  AdDisplayContainer() {
  }

  public void setAdContainer(ViewGroup adContainer) {
    this.adContainer = adContainer;
  }

  public void setPlayer(VideoAdPlayer player) {
    this.player = player;
  }
}
