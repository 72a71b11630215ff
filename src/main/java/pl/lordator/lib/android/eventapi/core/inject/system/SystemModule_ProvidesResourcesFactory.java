/*
 * Adds a null check to SystemModule.providesResources. The static proxy calls the module and
 * throws a NullPointerException with a fixed message when it returns null. The instance get()
 * reaches that proxy through provideInstance using the module field.
 */
package pl.lordator.lib.android.eventapi.core.inject.system;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvidesResourcesFactory implements Factory<Resources> {
  private SystemModule module;

  @Override
  public Resources get() {
    return provideInstance(module);
  }

  public static Resources provideInstance(SystemModule module) {
    return proxyProvidesResources(module);
  }

  /**
   * DaggerSystemComponent calls this proxy directly and never creates an instance of this class.
   */
  public static Resources proxyProvidesResources(SystemModule instance) {
    return Preconditions.checkNotNull(
        instance.providesResources(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
