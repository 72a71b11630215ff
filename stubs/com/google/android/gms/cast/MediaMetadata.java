// Stand-in for Google Cast's MediaMetadata: no Play services or Cast device here.
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaMetadata {

  public static final int MEDIA_TYPE_MOVIE = 1;
  public static final String KEY_TITLE = "title";

  final int mediaType;
  final Map<String, String> strings = new LinkedHashMap<>();
  final List<WebImage> images = new ArrayList<>();

  public MediaMetadata(int mediaType) {
    this.mediaType = mediaType;
  }

  /**
   * Stores any key, unlike Cast, which rejects empty or non-string keys.
   */
  public void putString(String key, String value) {
    strings.put(key, value);
  }

  public String getString(String key) {
    return strings.get(key);
  }

  public void addImage(WebImage image) {
    images.add(image);
  }
}
