/*
 * Dagger factory for the advertising-id store. On each get() it takes a SharedPreferences instance
 * and a key from its two providers and passes them to
 * LocalIdentityModule.providesAdvertisingIdStore. Nothing is cached here, and the module creates a
 * new store on each call, so every get() returns a separate store object.
 */
package pl.lordator.lib.android.eventapi.core.identity.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.core.persistent.WriteableStore;

public final class LocalIdentityModule_ProvidesAdvertisingIdStoreFactory implements Factory<WriteableStore<String>> {
  private final LocalIdentityModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<String> keyProvider;

  public LocalIdentityModule_ProvidesAdvertisingIdStoreFactory(LocalIdentityModule module,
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
    // The providers are resolved on every call, preferences first and then key, rather than when
    // the factory is built, so their own scoping decides whether the same instances come back.
    return proxyProvidesAdvertisingIdStore(module, sharedPreferencesProvider.get(), keyProvider.get());
  }

  public static LocalIdentityModule_ProvidesAdvertisingIdStoreFactory create(
      LocalIdentityModule module, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<String> keyProvider) {
    return new LocalIdentityModule_ProvidesAdvertisingIdStoreFactory(module, sharedPreferencesProvider, keyProvider);
  }

  public static WriteableStore<String> proxyProvidesAdvertisingIdStore(LocalIdentityModule instance,
      SharedPreferences preferences, String key) {
    // A null store from the module would fail here with the message; the shown module always
    // returns a new object.
    return Preconditions.checkNotNull(instance.providesAdvertisingIdStore(preferences, key), "Cannot return null from a non-@Nullable @Provides method");
  }
}
