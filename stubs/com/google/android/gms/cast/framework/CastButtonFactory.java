// Stand-in for Google Cast's CastButtonFactory: no Play services or Cast device here; the button lists the
// simulated receiver's route.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.app.MediaRouteButton;

public class CastButtonFactory {

  public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
    CastContext.getSharedInstance(context);
    button.setRouteSelector(SessionManager.SELECTOR);
  }

  /** The menu item must have a MediaRouteActionProvider. */
  public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
    CastContext.getSharedInstance(context);
    MenuItem item = menu.findItem(menuResourceId);
    if (item == null) {
      throw new IllegalArgumentException("No menu item with id " + menuResourceId);
    }
    ((MediaRouteActionProvider) MenuItemCompat.getActionProvider(item)).setRouteSelector(SessionManager.SELECTOR);
    return item;
  }
}
