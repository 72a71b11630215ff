/*
 * Lets NetworkModule.providesConverterFactory be injected with a Moshi dependency. get() resolves
 * Moshi from the provider given at construction and passes it through the static proxy. The proxy
 * calls the module and rejects a null result with a NullPointerException. create only pairs a
 * module with a Moshi provider and caches nothing.
 */
package pl.lordator.lib.android.eventapi.core.network;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class NetworkModule_ProvidesConverterFactoryFactory
    implements Factory<Converter.Factory> {
  private final NetworkModule module;

  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvidesConverterFactoryFactory(
      NetworkModule module, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideInstance(module, moshiProvider);
  }

  public static Converter.Factory provideInstance(
      NetworkModule module, Provider<Moshi> moshiProvider) {
    // The Moshi provider is resolved on every call, so whether Moshi instances are shared depends
    // on the provider passed in.
    return proxyProvidesConverterFactory(module, moshiProvider.get());
  }

  public static NetworkModule_ProvidesConverterFactoryFactory create(
      NetworkModule module, Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvidesConverterFactoryFactory(module, moshiProvider);
  }

  public static Converter.Factory proxyProvidesConverterFactory(
      NetworkModule instance, Moshi moshi) {
    return Preconditions.checkNotNull(
        instance.providesConverterFactory(moshi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
