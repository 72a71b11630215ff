/*
 * A Dagger factory that builds RemoteIdStore from three providers: the SharedPreferences, the key
 * string and the Moshi adapter for the stored list.
 */
package pl.lordator.lib.android.eventapi.core.identity.remote;

import android.content.SharedPreferences;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class RemoteIdStore_Factory implements Factory<RemoteIdStore> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<String> keyProvider;

  private final Provider<JsonAdapter<List<StoredRemoteId>>> jsonAdapterProvider;

  public RemoteIdStore_Factory(
      Provider<SharedPreferences> preferencesProvider,
      Provider<String> keyProvider,
      Provider<JsonAdapter<List<StoredRemoteId>>> jsonAdapterProvider) {
    this.preferencesProvider = preferencesProvider;
    this.keyProvider = keyProvider;
    this.jsonAdapterProvider = jsonAdapterProvider;
  }

  /**
   * Each call asks all three providers again and builds a new store, so any caching is left to the
   * providers and to the component that uses this factory.
   */
  @Override
  public RemoteIdStore get() {
    return provideInstance(preferencesProvider, keyProvider, jsonAdapterProvider);
  }

  /**
   * A static form that needs no factory instance; its arguments reach the constructor in the order
   * preferences, key, adapter.
   */
  public static RemoteIdStore provideInstance(
      Provider<SharedPreferences> preferencesProvider,
      Provider<String> keyProvider,
      Provider<JsonAdapter<List<StoredRemoteId>>> jsonAdapterProvider) {
    return new RemoteIdStore(
        preferencesProvider.get(), keyProvider.get(), jsonAdapterProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get is called.
   */
  public static RemoteIdStore_Factory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<String> keyProvider,
      Provider<JsonAdapter<List<StoredRemoteId>>> jsonAdapterProvider) {
    return new RemoteIdStore_Factory(preferencesProvider, keyProvider, jsonAdapterProvider);
  }
}
