// Stand-in for Google IMA's ContentProgressProvider: the ad service is not here.
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {

  VideoProgressUpdate getContentProgress();
}
