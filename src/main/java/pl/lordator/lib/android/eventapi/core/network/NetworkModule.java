/*
 * Provider methods for the event API stack, each building one piece from the ones before it. The
 * Moshi converter and the RxJava2 call adapter come first, then the interceptor set and an
 * OkHttpClient carrying those interceptors. Retrofit is built from all of them plus the base URL,
 * and the ApiService proxy is made last.
 */
package pl.lordator.lib.android.eventapi.core.network;

import android.content.Context;

import com.squareup.moshi.Moshi;

import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds the event API client. An Application that implements InterceptorSetFactory adds its own
 * interceptors to the library's.
 */
public class NetworkModule {

  private final Context context;

  public NetworkModule(Context context) {
    this.context = context;
  }

  Converter.Factory providesConverterFactory(Moshi moshi) {
    return MoshiConverterFactory.create(moshi);
  }

  /**
   * Synchronous calls: the service's worker thread runs each request, so the queue is only
   * touched there.
   */
  CallAdapter.Factory providesCallAdapterFactory() {
    return RxJava2CallAdapterFactory.create();
  }

  InterceptorSetFactory providesInterceptorSetFactory(Set<Interceptor> interceptors) {
    // The Application is checked, not the passed Context, so an Activity that implements
    // InterceptorSetFactory is not picked up.
    Context app = context.getApplicationContext();
    if (app instanceof InterceptorSetFactory) {
      return CompositeInterceptorSetFactory.create((InterceptorSetFactory) app, interceptors);
    }
    return SimpleInterceptorsSetFactory.create(interceptors);
  }

  OkHttpClient providesHttpClient(InterceptorSetFactory interceptors) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Added as network interceptors in the order the set factory returns them.
    for (Interceptor interceptor : interceptors.eventApiNetworkInterceptors()) {
      builder.addNetworkInterceptor(interceptor);
    }
    return builder.build();
  }

  Retrofit providesRetrofit(Converter.Factory converterFactory,
      CallAdapter.Factory callAdapterFactory, String baseUrl, OkHttpClient client) {
    // Retrofit rejects a base URL whose path does not end in '/', so a bad value fails here at
    // build time.
    return new Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(converterFactory)
        .addCallAdapterFactory(callAdapterFactory)
        .build();
  }

  ApiService providesApiService(Retrofit retrofit) {
    return retrofit.create(ApiService.class);
  }
}
