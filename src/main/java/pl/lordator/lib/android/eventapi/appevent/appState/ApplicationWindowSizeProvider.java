/*
 * Reads the pixel width and height of the default display through the given activity's window
 * manager, and packs them into an immutable WindowSize value.
 */
package pl.lordator.lib.android.eventapi.appevent.appState;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ApplicationWindowSizeProvider {

  public WindowSize get(Activity activity) {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay()
        .getMetrics(displayMetrics);
    return WindowSize.builder()
        .height(displayMetrics.heightPixels)
        .width(displayMetrics.widthPixels)
        .build();
  }
}
