/*
 * Wraps JsonModule.providesMoshi for Dagger: get pulls an adapter factory from
 * adapterFactoryProvider, and the static proxy then builds the Moshi through the module and
 * rejects a null result. DaggerJsonComponent calls the proxy directly and passes a factory it has
 * just created, which bypasses the provider fields.
 */
package pl.lordator.lib.android.eventapi.core.inject.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JsonModule_ProvidesMoshiFactory implements Factory<Moshi> {
  private JsonModule module;

  private Provider<JsonAdapter.Factory> adapterFactoryProvider;

  @Override
  public Moshi get() {
    return provideInstance(module, adapterFactoryProvider);
  }

  public static Moshi provideInstance(
      JsonModule module, Provider<JsonAdapter.Factory> adapterFactoryProvider) {
    return proxyProvidesMoshi(module, adapterFactoryProvider.get());
  }

  public static Moshi proxyProvidesMoshi(JsonModule instance, JsonAdapter.Factory factory) {
    return Preconditions.checkNotNull(
        instance.providesMoshi(factory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
