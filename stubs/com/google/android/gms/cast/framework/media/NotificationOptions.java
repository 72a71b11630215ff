// Stand-in for Google Cast's NotificationOptions: no Play services or Cast device here (no media notification).
package com.google.android.gms.cast.framework.media;

public class NotificationOptions {

  String targetActivityClassName;

  public static class Builder {

    private final NotificationOptions options = new NotificationOptions();

    public Builder setTargetActivityClassName(String className) {
      options.targetActivityClassName = className;
      return this;
    }

    public NotificationOptions build() {
      return options;
    }
  }
}
