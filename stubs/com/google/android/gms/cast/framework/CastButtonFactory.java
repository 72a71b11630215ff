// Stand-in for Google Cast's CastButtonFactory: no Play services or Cast device here; the button lists the
// simulated receiver's route.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public class CastButtonFactory {

  public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
    CastContext.getSharedInstance(context);
    button.setRouteSelector(SessionManager.SELECTOR);
  }
}
