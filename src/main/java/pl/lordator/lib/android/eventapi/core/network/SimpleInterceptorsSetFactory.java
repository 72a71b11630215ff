/*
 * InterceptorSetFactory over a fixed set: create copies the given interceptors into its own
 * HashSet, and every call returns that same set.
 */
package pl.lordator.lib.android.eventapi.core.network;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;

public class SimpleInterceptorsSetFactory implements InterceptorSetFactory {

  /**
   * HashSet iteration order need not match the order the interceptors were supplied in.
   */
  private Set<Interceptor> set = new HashSet<>();

  public static SimpleInterceptorsSetFactory create(Set<Interceptor> set) {
    return new SimpleInterceptorsSetFactory(set);
  }

  private SimpleInterceptorsSetFactory(Set<Interceptor> set) {
    // Copying means later changes to the caller's set are not seen here.
    this.set.addAll(set);
  }

  @Override
  public Set<Interceptor> eventApiNetworkInterceptors() {
    return this.set;
  }
}
