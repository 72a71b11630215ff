// Stand-in for Google Play services' GoogleApiAvailability: the Play services app is not here, but the stand-ins
// of the services the app uses (Cast, Analytics, Firebase) are, so they can be used.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

  private static final GoogleApiAvailability instance = new GoogleApiAvailability();

  public static GoogleApiAvailability getInstance() {
    return instance;
  }

  public int isGooglePlayServicesAvailable(Context context) {
    return ConnectionResult.SUCCESS;
  }
}
