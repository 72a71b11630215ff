/*
 * Dagger factory for the user-id store. On each get() it resolves the preferences and key
 * providers and passes the results to LocalIdentityModule.providesUserIdStore. No result is
 * cached, and the module builds a new store every time, so each get() returns a separate object.
 */
package pl.lordator.lib.android.eventapi.core.identity.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.core.persistent.WriteableStore;

public final class LocalIdentityModule_ProvidesUserIdStoreFactory implements Factory<WriteableStore<String>> {
  private final LocalIdentityModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<String> keyProvider;

  public LocalIdentityModule_ProvidesUserIdStoreFactory(LocalIdentityModule module,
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
    // Preferences are resolved before the key, both per call, so their providers' scoping decides
    // whether instances repeat.
    return proxyProvidesUserIdStore(module, sharedPreferencesProvider.get(), keyProvider.get());
  }

  public static LocalIdentityModule_ProvidesUserIdStoreFactory create(LocalIdentityModule module,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<String> keyProvider) {
    return new LocalIdentityModule_ProvidesUserIdStoreFactory(module, sharedPreferencesProvider, keyProvider);
  }

  public static WriteableStore<String> proxyProvidesUserIdStore(LocalIdentityModule instance,
      SharedPreferences preferences, String key) {
    // A null store would be rejected here with the message; the shown module always creates one.
    return Preconditions.checkNotNull(instance.providesUserIdStore(preferences, key), "Cannot return null from a non-@Nullable @Provides method");
  }
}
