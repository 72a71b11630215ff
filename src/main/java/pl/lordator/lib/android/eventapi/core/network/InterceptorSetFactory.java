/*
 * Supplies a set of OkHttp interceptors; the HTTP client provider receives one of these.
 */
package pl.lordator.lib.android.eventapi.core.network;

import java.util.Set;

import okhttp3.Interceptor;

public interface InterceptorSetFactory {
  Set<Interceptor> eventApiNetworkInterceptors();
}
