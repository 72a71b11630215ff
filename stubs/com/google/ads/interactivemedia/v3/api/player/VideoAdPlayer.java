// Stand-in for Google IMA's VideoAdPlayer: the ad service is not here; the app's player for ad media.
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer extends AdProgressProvider {

  void loadAd(String url);

  void playAd();

  void pauseAd();

  void resumeAd();

  void stopAd();

  void addCallback(VideoAdPlayerCallback callback);

  void removeCallback(VideoAdPlayerCallback callback);

  interface VideoAdPlayerCallback {

    void onLoaded();

    void onPlay();

    void onEnded();
  }
}
