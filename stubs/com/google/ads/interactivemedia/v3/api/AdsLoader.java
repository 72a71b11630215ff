// Stand-in for Google IMA's AdsLoader: the ad service is not here, so a request is answered on this device and
// nothing is fetched.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Context context;
  final List<AdsLoadedListener> loadedListeners = new ArrayList<>();
  final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
  private AdsManager lastManager;

  AdsLoader(Context context) {
    this.context = context;
  }

  public void addAdsLoadedListener(AdsLoadedListener listener) {
    loadedListeners.add(listener);
  }

  public void removeAdsLoadedListener(AdsLoadedListener listener) {
    loadedListeners.remove(listener);
  }

  public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
    errorListeners.add(listener);
  }

  public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
    errorListeners.remove(listener);
  }

  public void requestAds(AdsRequest request) {
    answer(request.getAdTagUrl());
  }

  /** The content has ended: the last answered manager ends its ads if it has not yet. */
  public void contentComplete() {
    if (lastManager != null) {
      lastManager.contentComplete();
    }
  }

  /**
   * Answers a request for the ad tag on the main thread: a tag that is no http(s) URL, or any tag while the device
   * has no connection to load it over, gets an AdErrorEvent; any other an AdsManager with one pre-roll of one ad.
   * The request path that calls this comes with its caller.
   */
  void answer(String adTagUrl) {
    mainHandler.post(() -> {
      NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
          .getActiveNetworkInfo();
      if (adTagUrl == null || !adTagUrl.matches("https?://.+") || network == null || !network.isConnected()) {
        AdErrorEvent event = new AdErrorEvent(new AdError("Ad tag not loaded: " + adTagUrl));
        for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(errorListeners)) {
          listener.onAdError(event);
        }
        return;
      }
      lastManager = new AdsManager(adTagUrl);
      AdsManagerLoadedEvent event = new AdsManagerLoadedEvent(lastManager);
      for (AdsLoadedListener listener : new ArrayList<>(loadedListeners)) {
        listener.onAdsManagerLoaded(event);
      }
    });
  }

  public interface AdsLoadedListener {
    void onAdsManagerLoaded(AdsManagerLoadedEvent event);
  }
}
