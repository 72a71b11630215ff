// Stand-in for Google Play services' WebImage: Play services' libraries are not here.
package com.google.android.gms.common.images;

import android.net.Uri;

public class WebImage {

  private final Uri url;

  public WebImage(Uri url) {
    this.url = url;
  }

  @Override
  public String toString() {
    return String.valueOf(url);
  }
}
