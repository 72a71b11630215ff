/*
 * Dagger factory that returns the device-id preference key by delegating to providesDeviceIdKey on
 * the wrapped module each time get() is called.
 */
package pl.lordator.lib.android.eventapi.core.identity.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalIdentityModule_ProvidesDeviceIdKeyFactory implements Factory<String> {
  private final LocalIdentityModule module;

  public LocalIdentityModule_ProvidesDeviceIdKeyFactory(LocalIdentityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(LocalIdentityModule module) {
    return proxyProvidesDeviceIdKey(module);
  }

  public static LocalIdentityModule_ProvidesDeviceIdKeyFactory create(LocalIdentityModule module) {
    return new LocalIdentityModule_ProvidesDeviceIdKeyFactory(module);
  }

  public static String proxyProvidesDeviceIdKey(LocalIdentityModule instance) {
    // The module returns a constant string, so this null check passes; a null would fail with the
    // given message.
    return Preconditions.checkNotNull(instance.providesDeviceIdKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
