/*
 * Builds ExternalAppsRouteHandler instances for Dagger from two providers. Each get() call reads
 * both providers at that moment and creates a new handler, so nothing is cached here.
 */
package pl.prinolix.module.router;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAppsRouteHandler_Factory implements Factory<ExternalAppsRouteHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<PackageManager> packageManagerProvider;

  public ExternalAppsRouteHandler_Factory(Provider<Context> contextProvider,
      Provider<PackageManager> packageManagerProvider) {
    this.contextProvider = contextProvider;
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public ExternalAppsRouteHandler get() {
    // This delegates to the static method so that both paths build the handler the same way.
    return provideInstance(contextProvider, packageManagerProvider);
  }

  public static ExternalAppsRouteHandler provideInstance(Provider<Context> contextProvider,
      Provider<PackageManager> packageManagerProvider) {
    // Each provider's get() is called only when a handler is built.
    return new ExternalAppsRouteHandler(contextProvider.get(), packageManagerProvider.get());
  }

  /**
   * Static creation hook that keeps the providers for later get() calls.
   */
  public static ExternalAppsRouteHandler_Factory create(Provider<Context> contextProvider,
      Provider<PackageManager> packageManagerProvider) {
    return new ExternalAppsRouteHandler_Factory(contextProvider, packageManagerProvider);
  }
}
