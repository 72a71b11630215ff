// Stand-in for Google Play services' fused location client: the Play services app is not here, so it asks the
// device's own LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {

  private final Context context;

  FusedLocationProviderClient(Context context) {
    this.context = context.getApplicationContext();
  }

  /** The newest location any of the device's providers has, or null when it has none. */
  public Task<Location> getLastLocation() {
    Task<Location> task = new Task<>();
    try {
      LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      Location newest = null;
      for (String provider : manager.getAllProviders()) {
        Location location = manager.getLastKnownLocation(provider);
        if (location != null && (newest == null || location.getTime() > newest.getTime())) {
          newest = location;
        }
      }
      task.setResult(newest);
    } catch (SecurityException e) {
      task.setException(e);
    }
    return task;
  }
}
