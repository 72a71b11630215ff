/*
 * Assembles the Retrofit instance from four separately provided parts: converter factory, call
 * adapter factory, base URL and HTTP client. get() resolves all four providers in argument order
 * and passes them to the static proxy. The proxy calls NetworkModule.providesRetrofit and turns a
 * null result into a NullPointerException. Nothing is cached, so each get resolves every provider
 * again and builds a new Retrofit.
 */
package pl.lordator.lib.android.eventapi.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  /**
   * Resolved on every get, so the base URL is fixed by whatever this provider returns at build
   * time.
   */
  private final Provider<String> baseUrlProvider;

  /**
   * Typically the NetworkModule_ProvidesHttpClientFactory output, which itself pulls in the
   * interceptor chain.
   */
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvidesRetrofitFactory(NetworkModule module,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(
        module, converterFactoryProvider, callAdapterFactoryProvider, baseUrlProvider,
        clientProvider);
  }

  public static Retrofit provideInstance(NetworkModule module,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    // Java evaluates arguments left to right, so providers run in the order converter, call
    // adapter, base URL, client. A failure in an earlier one skips the later ones, including the
    // client build.
    return proxyProvidesRetrofit(module, converterFactoryProvider.get(),
        callAdapterFactoryProvider.get(), baseUrlProvider.get(), clientProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitFactory create(NetworkModule module,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvidesRetrofitFactory(module, converterFactoryProvider,
        callAdapterFactoryProvider, baseUrlProvider, clientProvider);
  }

  public static Retrofit proxyProvidesRetrofit(NetworkModule instance,
      Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory,
      String baseUrl, OkHttpClient client) {
    // Any of the four arguments reaches the module as resolved; only the module's return value is
    // null-checked here.
    return Preconditions.checkNotNull(
        instance.providesRetrofit(converterFactory, callAdapterFactory, baseUrl,
            client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
