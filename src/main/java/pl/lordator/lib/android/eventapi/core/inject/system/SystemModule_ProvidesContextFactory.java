/*
 * Dagger Factory for Context. get() passes the module field to provideInstance, which calls
 * providesContext through proxyProvidesContext. When that returns null, Preconditions.checkNotNull
 * throws NullPointerException.
 */
package pl.lordator.lib.android.eventapi.core.inject.system;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvidesContextFactory implements Factory<Context> {
  private SystemModule module;

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(SystemModule module) {
    return proxyProvidesContext(module);
  }

  public static Context proxyProvidesContext(SystemModule instance) {
    return Preconditions.checkNotNull(
        instance.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
