/*
 * Dagger Factory for the API key String. get() calls provideApiKey on the held ConfigModule
 * through the static provideInstance and proxy methods, with no caching. A null key stops
 * injection with NullPointerException from Preconditions.checkNotNull.
 */
package pl.lordator.lib.android.eventapi.core.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideApiKeyFactory implements Factory<String> {
  private final ConfigModule module;

  public ConfigModule_ProvideApiKeyFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(ConfigModule module) {
    return proxyProvideApiKey(module);
  }

  public static ConfigModule_ProvideApiKeyFactory create(ConfigModule module) {
    return new ConfigModule_ProvideApiKeyFactory(module);
  }

  public static String proxyProvideApiKey(ConfigModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApiKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
