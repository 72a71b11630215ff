// Stand-in for Google Cast's CastOptions: no Play services or Cast device here.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

/**
 * Keeps two of Cast's options; only the receiver id gets read.
 */
public class CastOptions {

  String receiverApplicationId;
  CastMediaOptions castMediaOptions;

  public static class Builder {

    private final CastOptions options = new CastOptions();

    public Builder setReceiverApplicationId(String receiverApplicationId) {
      options.receiverApplicationId = receiverApplicationId;
      return this;
    }

    public Builder setCastMediaOptions(CastMediaOptions castMediaOptions) {
      options.castMediaOptions = castMediaOptions;
      return this;
    }

    public CastOptions build() {
      return options;
    }
  }
}
