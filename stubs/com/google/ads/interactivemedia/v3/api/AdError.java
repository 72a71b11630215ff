// Stand-in for Google IMA's AdError: the ad service is not here.
package com.google.ads.interactivemedia.v3.api;

public class AdError extends Exception {

  AdError(String message) {
    super(message);
  }
}
