// Stand-in for React Native's networking: the JavaScript engine and its native bridge can't run here.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

/** The one client React Native's networking uses: made by the factory set here, else a plain one. */
public class OkHttpClientProvider {
    private static OkHttpClientFactory factory;
    private static OkHttpClient client;

    public static synchronized void setOkHttpClientFactory(OkHttpClientFactory okHttpClientFactory) {
        factory = okHttpClientFactory;
        client = null;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = factory != null ? factory.createNewNetworkModuleClient() : new OkHttpClient();
        }
        return client;
    }
}
