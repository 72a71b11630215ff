/*
 * Supplies an OkHttpClient to the injection graph: get resolves the MainApplication from its
 * provider, passes it to NetworkingModule.providesOkHttpClient and rejects a null result.
 */
package pl.prinolix.feature.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.prinolix.MainApplication;

public final class NetworkingModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {

    private final Provider<MainApplication> mainApplicationProvider;

    public NetworkingModule_ProvidesOkHttpClientFactory(Provider<MainApplication> mainApplicationProvider) {
        this.mainApplicationProvider = mainApplicationProvider;
    }

    @Override
    public OkHttpClient get() {
        // Nothing is cached here, so each call resolves the provider again and calls the module
        // method again.
        return provideInstance(mainApplicationProvider);
    }

    public static OkHttpClient provideInstance(Provider<MainApplication> mainApplicationProvider) {
        return proxyProvidesOkHttpClient(mainApplicationProvider.get());
    }

    public static NetworkingModule_ProvidesOkHttpClientFactory create(Provider<MainApplication> mainApplicationProvider) {
        return new NetworkingModule_ProvidesOkHttpClientFactory(mainApplicationProvider);
    }

    public static OkHttpClient proxyProvidesOkHttpClient(MainApplication mainApplication) {
        // A null from the module method becomes a NullPointerException with this message, so a
        // null client is never injected.
        return Preconditions.checkNotNull(
                NetworkingModule.providesOkHttpClient(mainApplication),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
