/*
 * Dagger factory that returns the user-id preference key by calling providesUserIdKey on the
 * wrapped module on every get().
 */
package pl.lordator.lib.android.eventapi.core.identity.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalIdentityModule_ProvidesUserIdKeyFactory implements Factory<String> {
  private final LocalIdentityModule module;

  public LocalIdentityModule_ProvidesUserIdKeyFactory(LocalIdentityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(LocalIdentityModule module) {
    return proxyProvidesUserIdKey(module);
  }

  public static LocalIdentityModule_ProvidesUserIdKeyFactory create(LocalIdentityModule module) {
    return new LocalIdentityModule_ProvidesUserIdKeyFactory(module);
  }

  public static String proxyProvidesUserIdKey(LocalIdentityModule instance) {
    // Fails with the given message only if the module returns null, which its fixed literal rules
    // out.
    return Preconditions.checkNotNull(instance.providesUserIdKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
