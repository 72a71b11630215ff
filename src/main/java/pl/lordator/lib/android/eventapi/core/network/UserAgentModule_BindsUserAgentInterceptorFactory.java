/*
 * Lets UserAgentModule.bindsUserAgentInterceptor be injected. get() resolves the user-agent string
 * from versionNameProvider and passes it to the static proxy. The proxy builds the interceptor
 * through the module and rejects a null result with a NullPointerException. The string provider is
 * asked again on each get, so each call yields a new interceptor.
 */
package pl.lordator.lib.android.eventapi.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class UserAgentModule_BindsUserAgentInterceptorFactory
    implements Factory<Interceptor> {
  private final UserAgentModule module;

  private final Provider<String> versionNameProvider;

  public UserAgentModule_BindsUserAgentInterceptorFactory(
      UserAgentModule module, Provider<String> versionNameProvider) {
    this.module = module;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public Interceptor get() {
    return provideInstance(module, versionNameProvider);
  }

  public static Interceptor provideInstance(
      UserAgentModule module, Provider<String> versionNameProvider) {
    // The string is resolved before the module is called, so a failing provider means no
    // interceptor is created.
    return proxyBindsUserAgentInterceptor(module, versionNameProvider.get());
  }

  public static UserAgentModule_BindsUserAgentInterceptorFactory create(
      UserAgentModule module, Provider<String> versionNameProvider) {
    return new UserAgentModule_BindsUserAgentInterceptorFactory(module, versionNameProvider);
  }

  /**
   * The parameter is named userAgent while the provider field is versionNameProvider; both carry
   * the same string.
   */
  public static Interceptor proxyBindsUserAgentInterceptor(
      UserAgentModule instance, String userAgent) {
    return Preconditions.checkNotNull(
        instance.bindsUserAgentInterceptor(userAgent),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
