/*
 * Dagger factory for the device-id store. Each get() fetches the preferences and the key from its
 * providers and lets LocalIdentityModule.providesDeviceIdStore wrap them. The module creates a new
 * store per call and nothing is kept here, so repeated get() calls yield distinct store objects.
 */
package pl.lordator.lib.android.eventapi.core.identity.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.core.persistent.WriteableStore;

public final class LocalIdentityModule_ProvidesDeviceIdStoreFactory implements Factory<WriteableStore<String>> {
  private final LocalIdentityModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<String> keyProvider;

  public LocalIdentityModule_ProvidesDeviceIdStoreFactory(LocalIdentityModule module,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<String> keyProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public WriteableStore<String> get() {
    return provideInstance(module, sharedPreferencesProvider, keyProvider);
  }

  public static WriteableStore<String> provideInstance(LocalIdentityModule module,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<String> keyProvider) {
    // Both providers are asked at call time, preferences before key, so which instances arrive
    // depends on how those providers are scoped.
    return proxyProvidesDeviceIdStore(module, sharedPreferencesProvider.get(), keyProvider.get());
  }

  public static LocalIdentityModule_ProvidesDeviceIdStoreFactory create(LocalIdentityModule module,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<String> keyProvider) {
    return new LocalIdentityModule_ProvidesDeviceIdStoreFactory(module, sharedPreferencesProvider, keyProvider);
  }

  public static WriteableStore<String> proxyProvidesDeviceIdStore(LocalIdentityModule instance,
      SharedPreferences preferences, String key) {
    // Guards against a null store from the module, failing with the message; the shown module
    // never returns null here.
    return Preconditions.checkNotNull(instance.providesDeviceIdStore(preferences, key), "Cannot return null from a non-@Nullable @Provides method");
  }
}
