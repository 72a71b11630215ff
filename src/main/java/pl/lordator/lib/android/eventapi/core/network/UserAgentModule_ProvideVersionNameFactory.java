/*
 * Lets UserAgentModule.provideVersionName be injected. get() resolves a Context from
 * contextProvider and passes it to the static proxy. The proxy asks the module for the header
 * string and throws a NullPointerException if it comes back null. Its String output is the input
 * UserAgentModule_BindsUserAgentInterceptorFactory needs.
 */
package pl.lordator.lib.android.eventapi.core.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserAgentModule_ProvideVersionNameFactory implements Factory<String> {
  private final UserAgentModule module;

  private final Provider<Context> contextProvider;

  public UserAgentModule_ProvideVersionNameFactory(
      UserAgentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideInstance(module, contextProvider);
  }

  public static String provideInstance(
      UserAgentModule module, Provider<Context> contextProvider) {
    // The Context is resolved on every call, and the string is derived from it each time without
    // caching.
    return proxyProvideVersionName(module, contextProvider.get());
  }

  public static UserAgentModule_ProvideVersionNameFactory create(
      UserAgentModule module, Provider<Context> contextProvider) {
    return new UserAgentModule_ProvideVersionNameFactory(module, contextProvider);
  }

  public static String proxyProvideVersionName(UserAgentModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideVersionName(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
