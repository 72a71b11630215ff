// Stand-in for Google Play services' advertising id client: the Play services app is not here, so this device's
// id is made once per process, with tracking not limited.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.os.Looper;

import java.util.UUID;

public class AdvertisingIdClient {

  private static Info deviceInfo;

  /** Blocks like the real call, so it refuses the main thread. */
  public static synchronized Info getAdvertisingIdInfo(Context context) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
    }
    if (deviceInfo == null) {
      deviceInfo = new Info(UUID.randomUUID().toString(), false);
    }
    return deviceInfo;
  }

  public static final class Info {

    private final String id;
    private final boolean limitAdTrackingEnabled;

    private Info(String id, boolean limitAdTrackingEnabled) {
      this.id = id;
      this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public String getId() {
      return id;
    }

    public boolean isLimitAdTrackingEnabled() {
      return limitAdTrackingEnabled;
    }
  }
}
