/*
 * Lazily builds one SystemComponent on the first get and returns that same instance on every later
 * call.
 */
package pl.lordator.lib.android.eventapi.core.inject.system;

import android.content.Context;

public final class SystemComponentHolder {

  private static SystemComponent instance;

  public static SystemComponent get(Context context) {
    // Only the context passed on the first call is used; once instance is set, later context
    // arguments are ignored.
    if (instance == null) {
      instance =
          DaggerSystemComponent.builder().systemModule(new SystemModule(context)).build();
    }

    return instance;
  }
}
