/*
 * Adds a null check to SystemModule.providesSharedPreferences. The static proxy calls the module
 * and turns a null result into a NullPointerException. get() and provideInstance route through
 * that proxy using the module field.
 */
package pl.lordator.lib.android.eventapi.core.inject.system;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvidesSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private SystemModule module;

  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  public static SharedPreferences provideInstance(SystemModule module) {
    return proxyProvidesSharedPreferences(module);
  }

  /**
   * Called directly by DaggerSystemComponent.sharedPreferences(), so each lookup reopens the
   * preferences through the module.
   */
  public static SharedPreferences proxyProvidesSharedPreferences(SystemModule instance) {
    return Preconditions.checkNotNull(
        instance.providesSharedPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
