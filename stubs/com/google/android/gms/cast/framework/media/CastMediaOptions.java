// Stand-in for Google Cast's CastMediaOptions: no Play services or Cast device here.
package com.google.android.gms.cast.framework.media;

/**
 * Holds only two of Cast's media options.
 */
public class CastMediaOptions {

  NotificationOptions notificationOptions;
  String expandedControllerActivityClassName;

  public static class Builder {

    private final CastMediaOptions options = new CastMediaOptions();

    public Builder setNotificationOptions(NotificationOptions notificationOptions) {
      options.notificationOptions = notificationOptions;
      return this;
    }

    public Builder setExpandedControllerActivityClassName(String className) {
      options.expandedControllerActivityClassName = className;
      return this;
    }

    public CastMediaOptions build() {
      return options;
    }
  }
}
