/*
 * Holds one Context and derives Resources and a private SharedPreferences from it on every call,
 * without caching either.
 */
package pl.lordator.lib.android.eventapi.core.inject.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

public class SystemModule {

  private final Context context;

  public SystemModule(Context context) {
    this.context = context;
  }

  Resources providesResources() {
    return context.getResources();
  }

  Context providesContext() {
    return context;
  }

  SharedPreferences providesSharedPreferences() {
    // MODE_PRIVATE limits the preferences file to the calling app, and every call names the same
    // file "ea".
    return context.getSharedPreferences("ea", Context.MODE_PRIVATE);
  }
}
