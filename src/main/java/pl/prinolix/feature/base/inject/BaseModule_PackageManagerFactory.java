/*
 * Dagger factory for PackageManager that asks the application provider for MainApplication on
 * every get and delegates to BaseModule.packageManager; no result is cached here.
 */
package pl.prinolix.feature.base.inject;

import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.prinolix.MainApplication;

public final class BaseModule_PackageManagerFactory implements Factory<PackageManager> {
  private final Provider<MainApplication> applicationProvider;

  public BaseModule_PackageManagerFactory(Provider<MainApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PackageManager get() {
    return provideInstance(applicationProvider);
  }

  /**
   * The static path skips creating a factory, fetching the application only at call time.
   */
  public static PackageManager provideInstance(Provider<MainApplication> applicationProvider) {
    return proxyPackageManager(applicationProvider.get());
  }

  public static BaseModule_PackageManagerFactory create(
      Provider<MainApplication> applicationProvider) {
    return new BaseModule_PackageManagerFactory(applicationProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with this message if BaseModule returns
   * null.
   */
  public static PackageManager proxyPackageManager(MainApplication application) {
    return Preconditions.checkNotNull(
        BaseModule.packageManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
