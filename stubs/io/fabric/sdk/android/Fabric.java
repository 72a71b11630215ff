// Stand-in for Fabric (a crash reporting service, not here): with() starts it once per process and keeps its kits.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {

  private static Fabric singleton;

  private final Context context;
  private final List<Kit> kits;

  private Fabric(Context context, List<Kit> kits) {
    this.context = context;
    this.kits = kits;
  }

  /** The first call starts Fabric with its kits; later calls return the running one. */
  public static synchronized Fabric with(Context context, Kit... kits) {
    if (singleton == null) {
      singleton = new Fabric(context.getApplicationContext(), Collections.unmodifiableList(Arrays.asList(kits)));
    }
    return singleton;
  }
}
