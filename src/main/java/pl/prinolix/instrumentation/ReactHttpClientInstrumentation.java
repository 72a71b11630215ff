package pl.prinolix.instrumentation;

import com.facebook.react.modules.network.OkHttpClientProvider;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import pl.prinolix.MainApplication;
import pl.prinolix.common.AppInstrumentation;

/**
 * Makes React Native's networking use the app's client, with its User-Agent and app headers and
 * its React cookie jar.
 */
public class ReactHttpClientInstrumentation implements AppInstrumentation {

    private final OkHttpClient okHttpClient;

    @Inject
    public ReactHttpClientInstrumentation(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    @Override
    public void instrument(MainApplication application) {
        OkHttpClientProvider.setOkHttpClientFactory(() -> okHttpClient);
    }
}
