/*
 * Dagger factory that builds AndroidIdFactory from a Context provider; get and the static
 * provideInstance share one construction path, and create wraps a provider into a reusable
 * factory.
 */
package pl.lordator.lib.android.eventapi.core.identity.local.device;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidIdFactory_Factory implements Factory<AndroidIdFactory> {
  private final Provider<Context> contextProvider;

  public AndroidIdFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidIdFactory get() {
    return provideInstance(contextProvider);
  }

  public static AndroidIdFactory provideInstance(Provider<Context> contextProvider) {
    // Each call constructs a new AndroidIdFactory with whatever Context the provider supplies at
    // that moment.
    return new AndroidIdFactory(contextProvider.get());
  }

  public static AndroidIdFactory_Factory create(Provider<Context> contextProvider) {
    return new AndroidIdFactory_Factory(contextProvider);
  }
}
