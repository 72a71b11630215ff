/*
 * Reads the whole screen's pixel size from the system Resources display metrics, so it needs no
 * Activity or Context, and returns it as a WindowSize.
 */
package pl.lordator.lib.android.eventapi.appevent.appState;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class WindowSizesProvider {

  public WindowSize getWindowSize() {
    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    return WindowSize.builder().height(displayMetrics.heightPixels)
        .width(displayMetrics.widthPixels)
        .build();
  }

}
