// Stand-in for Google Cast's MediaInfo: no Play services or Cast device here.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaInfo {

  public static final int STREAM_TYPE_BUFFERED = 1;

  final String contentId;
  String contentType;
  int streamType;
  MediaMetadata metadata;
  JSONObject customData;

  MediaInfo(String contentId) {
    this.contentId = contentId;
  }

  public MediaMetadata getMetadata() {
    return metadata;
  }

  public static class Builder {

    private final MediaInfo info;

    /**
     * Takes a null or empty content id without complaint, unlike Cast, which throws
     * IllegalArgumentException.
     */
    public Builder(String contentId) {
      info = new MediaInfo(contentId);
    }

    public Builder setContentType(String contentType) {
      info.contentType = contentType;
      return this;
    }

    public Builder setStreamType(int streamType) {
      info.streamType = streamType;
      return this;
    }

    public Builder setMetadata(MediaMetadata metadata) {
      info.metadata = metadata;
      return this;
    }

    public Builder setCustomData(JSONObject customData) {
      info.customData = customData;
      return this;
    }

    public MediaInfo build() {
      return info;
    }
  }
}
