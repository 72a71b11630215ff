// Stand-in for React Native's networking: the JavaScript engine and its native bridge can't run here.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public interface OkHttpClientFactory {
    OkHttpClient createNewNetworkModuleClient();
}
