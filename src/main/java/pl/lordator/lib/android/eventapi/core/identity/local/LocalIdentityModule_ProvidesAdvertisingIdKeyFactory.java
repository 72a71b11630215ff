/*
 * Dagger factory that hands out the advertising-id preference key by calling
 * providesAdvertisingIdKey on the wrapped LocalIdentityModule on every get().
 */
package pl.lordator.lib.android.eventapi.core.identity.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalIdentityModule_ProvidesAdvertisingIdKeyFactory implements Factory<String> {
  private final LocalIdentityModule module;

  public LocalIdentityModule_ProvidesAdvertisingIdKeyFactory(LocalIdentityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(LocalIdentityModule module) {
    return proxyProvidesAdvertisingIdKey(module);
  }

  public static LocalIdentityModule_ProvidesAdvertisingIdKeyFactory create(
      LocalIdentityModule module) {
    return new LocalIdentityModule_ProvidesAdvertisingIdKeyFactory(module);
  }

  public static String proxyProvidesAdvertisingIdKey(LocalIdentityModule instance) {
    // checkNotNull fails with this message if the module returns null; the module returns a fixed
    // literal, so the check does not fire.
    return Preconditions.checkNotNull(instance.providesAdvertisingIdKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
