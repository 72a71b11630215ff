// Stand-in for Google IMA's AdProgressProvider: the ad service is not here.
package com.google.ads.interactivemedia.v3.api.player;

public interface AdProgressProvider {

  VideoProgressUpdate getAdProgress();
}
