// Stand-in for Google Cast's MediaLoadOptions: no Play services or Cast device here.
package com.google.android.gms.cast;

public class MediaLoadOptions {

  long playPosition;

  public static class Builder {

    private final MediaLoadOptions options = new MediaLoadOptions();

    public Builder setPlayPosition(long playPosition) {
      options.playPosition = playPosition;
      return this;
    }

    public MediaLoadOptions build() {
      return options;
    }
  }
}
