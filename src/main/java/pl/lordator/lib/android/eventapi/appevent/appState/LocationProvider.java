/*
 * Holds a fused location client made from a Context and answers with the most recent location it
 * has cached. Each getLastKnownLocation call starts a fresh lookup when fine or coarse location
 * permission is granted. A successful result overwrites the shared cached field, which later calls
 * then return.
 */
package pl.lordator.lib.android.eventapi.appevent.appState;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import timber.log.Timber;

public class LocationProvider {

  private FusedLocationProviderClient locationProviderClient;
  /**
   * Written only from the completion listener, and null until some lookup has succeeded.
   */
  private Location lastKnownLocation;

  LocationProvider(Context context) {
    locationProviderClient = LocationServices.getFusedLocationProviderClient(context);
  }

  public Location getLastKnownLocation(Activity activity) {
    if (locationProviderClient == null) {
      return null;
    }

    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED
        || ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      try {
        // The result arrives asynchronously; this call returns the previously cached location
        locationProviderClient.getLastLocation()
            .addOnCompleteListener(task -> { if (task.isSuccessful()) lastKnownLocation = task.getResult(); });
      } catch (Exception e) {
        // If starting the lookup fails, the failure is logged and the cached value is still
        // returned.
        Timber.w(e, e.getMessage());
      }
    }
    return lastKnownLocation;
  }

}
