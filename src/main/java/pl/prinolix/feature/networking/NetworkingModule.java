/*
 * Dagger module wiring the networking stack: an OkHttp client adds fixed headers and uses the
 * React Native cookie jar container, a Moshi instance knows the app's value types, and Retrofit
 * combines both with an RPC converter and RxJava to build ApiService. Dagger works out the order,
 * since each provider takes the previous one's result.
 */
package pl.prinolix.feature.networking;

import com.facebook.react.modules.network.ReactCookieJarContainer;
import com.squareup.moshi.Moshi;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import pl.lordator.android.lib.module.UserAgentInfo;
import pl.prinolix.MainApplication;
import pl.prinolix.feature.messaging.model.RawNotification;
import pl.prinolix.feature.networking.rpc.RpcConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

@Module
public abstract class NetworkingModule {
    @Provides
    static OkHttpClient providesOkHttpClient(final MainApplication mainApplication) {
        // The User-Agent value is computed once per client, not once per request.
        final String userAgent = UserAgentInfo.getInterceptorHeader(mainApplication);
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    final Request request = chain.request();
                    final Request newRequest = request
                            .newBuilder()
                            .header("User-Agent", userAgent)
                            .header("x-onet-app", "player.android.mobile-apps.example")
                            .method(request.method(), request.body())
                            .build();

                    return chain.proceed(newRequest);
                })
                .cookieJar(new ReactCookieJarContainer())
                .build();
    }

    @Provides
    static Moshi providesMoshi() {
        return new Moshi.Builder()
                .add(new RawNotification.NotificationDataAdapter())
                .add(MyAdapterFactory.create())
                .build();
    }

    @Provides
    static Retrofit providesRetrofit(final OkHttpClient okHttpClient, final RpcConverterFactory rpcConverterFactory, final Moshi moshi) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(rpcConverterFactory)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .baseUrl("http://public-api.streaming.example")
                .build();
    }

    @Provides
    static ApiService providesApiService(final Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
