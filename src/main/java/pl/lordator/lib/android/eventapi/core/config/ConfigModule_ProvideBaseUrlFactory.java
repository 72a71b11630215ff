/*
 * Dagger Factory for the base URL String. get() calls provideBaseUrl on the held ConfigModule
 * through provideInstance and proxyProvideBaseUrl, asking the module anew on each call. A null
 * value makes Preconditions.checkNotNull throw NullPointerException with the given message.
 */
package pl.lordator.lib.android.eventapi.core.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideBaseUrlFactory implements Factory<String> {
  private final ConfigModule module;

  public ConfigModule_ProvideBaseUrlFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(ConfigModule module) {
    return proxyProvideBaseUrl(module);
  }

  public static ConfigModule_ProvideBaseUrlFactory create(ConfigModule module) {
    return new ConfigModule_ProvideBaseUrlFactory(module);
  }

  public static String proxyProvideBaseUrl(ConfigModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
