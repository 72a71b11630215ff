/*
 * Dagger Factory yielding the PubConsentProvider from a given ConfigModule; get, provideInstance
 * and proxyProvidePubConsent all end in the module's providePubConsent call, with a fresh factory
 * per create.
 */
package pl.lordator.lib.android.eventapi.core.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvidePubConsentFactory
    implements Factory<PubConsentProvider> {
  private final ConfigModule module;

  public ConfigModule_ProvidePubConsentFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public PubConsentProvider get() {
    return provideInstance(module);
  }

  public static PubConsentProvider provideInstance(ConfigModule module) {
    return proxyProvidePubConsent(module);
  }

  public static ConfigModule_ProvidePubConsentFactory create(ConfigModule module) {
    return new ConfigModule_ProvidePubConsentFactory(module);
  }

  public static PubConsentProvider proxyProvidePubConsent(ConfigModule instance) {
    // A null result throws NullPointerException with this message, though the config's builder
    // already refuses a null provider.
    return Preconditions.checkNotNull(
        instance.providePubConsent(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
