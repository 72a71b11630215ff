// Stand-in for Google IMA's AdsManager: the ad service is not here. Its one pre-roll ad runs by the clock on the
// main thread: init() gives LOADED; start() gives CONTENT_PAUSE_REQUESTED and STARTED, the quartiles, and at the
// ad's end COMPLETED, CONTENT_RESUME_REQUESTED and ALL_ADS_COMPLETED.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdsManager {

  static final double AD_DURATION_SECONDS = 15;

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final List<AdEvent.AdEventListener> eventListeners = new ArrayList<>();
  private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
  private final Ad ad;
  private Ad currentAd;
  private boolean started;
  private boolean completed;

  AdsManager(String adTagUrl) {
    ad = new Ad("1", AD_DURATION_SECONDS, "video/mp4", "Stand-in ad for " + adTagUrl, "stand-in",
        new AdPodInfo(1, 1));
  }

  /** In seconds; 0 is the pre-roll. */
  public List<Float> getAdCuePoints() {
    return Collections.singletonList(0f);
  }

  public Ad getCurrentAd() {
    return currentAd;
  }

  public void addAdEventListener(AdEvent.AdEventListener listener) {
    eventListeners.add(listener);
  }

  public void removeAdEventListener(AdEvent.AdEventListener listener) {
    eventListeners.remove(listener);
  }

  public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
    errorListeners.add(listener);
  }

  public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
    errorListeners.remove(listener);
  }

  public void init(AdsRenderingSettings settings) {
    currentAd = ad;
    fire(AdEvent.AdEventType.LOADED, 0);
  }

  public void start() {
    if (started || currentAd == null) {
      return;
    }
    started = true;
    long duration = (long) (ad.getDuration() * 1000);
    fire(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED, 0);
    fire(AdEvent.AdEventType.STARTED, 0);
    fire(AdEvent.AdEventType.FIRST_QUARTILE, duration / 4);
    fire(AdEvent.AdEventType.MIDPOINT, duration / 2);
    fire(AdEvent.AdEventType.THIRD_QUARTILE, duration * 3 / 4);
    fire(AdEvent.AdEventType.COMPLETED, duration);
    fire(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED, duration);
    fire(AdEvent.AdEventType.ALL_ADS_COMPLETED, duration);
  }

  /** Content ended before the ad break ran: the manager only reports that all its ads are done. */
  void contentComplete() {
    if (!started && !completed) {
      completed = true;
      fire(AdEvent.AdEventType.ALL_ADS_COMPLETED, 0);
    }
  }

  /** Stops the flow; no event follows. */
  public void destroy() {
    mainHandler.removeCallbacksAndMessages(null);
    eventListeners.clear();
    errorListeners.clear();
    currentAd = null;
  }

  private void fire(AdEvent.AdEventType type, long delayMs) {
    mainHandler.postDelayed(() -> {
      AdEvent event = new AdEvent(type);
      for (AdEvent.AdEventListener listener : new ArrayList<>(eventListeners)) {
        listener.onAdEvent(event);
      }
    }, delayMs);
  }
}
