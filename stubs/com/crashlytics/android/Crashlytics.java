// Stand-in for Crashlytics (a crash reporting service, not here): log lines go to the device log and are kept in
// logged().
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.List;

public class Crashlytics extends Kit {

  private static final List<String> logged = new ArrayList<>();

  public static synchronized void log(int priority, String tag, String message) {
    logged.add(message);
    Log.println(priority, tag == null ? "Crashlytics" : tag, message);
  }

  /** The messages logged so far in this process, oldest first. */
  public static synchronized List<String> logged() {
    return new ArrayList<>(logged);
  }
}
