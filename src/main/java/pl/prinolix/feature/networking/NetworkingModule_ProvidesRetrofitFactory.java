/*
 * Supplies the Retrofit instance. get resolves an OkHttpClient, the RpcConverterFactory and a
 * Moshi from three providers, then hands them to NetworkingModule.providesRetrofit and fails fast
 * if that returns null. The static create and provideInstance let callers build the factory, or
 * the value, without holding an instance.
 */
package pl.prinolix.feature.networking;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.prinolix.feature.networking.rpc.RpcConverterFactory;

import retrofit2.Retrofit;

public final class NetworkingModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
    /**
     * Like the two providers below, this one is resolved anew on every get, and no value is kept
     * between calls.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<RpcConverterFactory> rpcConverterFactoryProvider;

    private final Provider<Moshi> moshiProvider;

    public NetworkingModule_ProvidesRetrofitFactory(
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<RpcConverterFactory> rpcConverterFactoryProvider,
            Provider<Moshi> moshiProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.rpcConverterFactoryProvider = rpcConverterFactoryProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public Retrofit get() {
        return provideInstance(okHttpClientProvider, rpcConverterFactoryProvider, moshiProvider);
    }

    public static Retrofit provideInstance(
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<RpcConverterFactory> rpcConverterFactoryProvider,
            Provider<Moshi> moshiProvider) {
        // The providers are called in argument order: client, converter factory, then Moshi. Any
        // side effects of resolving them happen in that order for each Retrofit built.
        return proxyProvidesRetrofit(
                okHttpClientProvider.get(),
                rpcConverterFactoryProvider.get(),
                moshiProvider.get());
    }

    public static NetworkingModule_ProvidesRetrofitFactory create(
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<RpcConverterFactory> rpcConverterFactoryProvider,
            Provider<Moshi> moshiProvider) {
        return new NetworkingModule_ProvidesRetrofitFactory(
                okHttpClientProvider, rpcConverterFactoryProvider, moshiProvider);
    }

    public static Retrofit proxyProvidesRetrofit(
            OkHttpClient okHttpClient,
            RpcConverterFactory rpcConverterFactory,
            Moshi moshi) {
        // If the module returns null, this throws NullPointerException with the message shown, so
        // an injected Retrofit reference is never null.
        return Preconditions.checkNotNull(
                NetworkingModule.providesRetrofit(okHttpClient, rpcConverterFactory, moshi),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
