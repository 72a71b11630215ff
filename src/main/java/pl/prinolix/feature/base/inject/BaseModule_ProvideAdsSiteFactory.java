/*
 * Stateless Dagger factory for the ads-site String; needing no inputs, it shares one static
 * instance returned from create.
 */
package pl.prinolix.feature.base.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_ProvideAdsSiteFactory implements Factory<String> {
  private static final BaseModule_ProvideAdsSiteFactory INSTANCE =
      new BaseModule_ProvideAdsSiteFactory();

  @Override
  public String get() {
    return provideInstance();
  }

  public static String provideInstance() {
    return proxyProvideAdsSite();
  }

  public static BaseModule_ProvideAdsSiteFactory create() {
    return INSTANCE;
  }

  /**
   * If AdsSite.getTarget returns null, this throws NullPointerException instead of injecting null.
   */
  public static String proxyProvideAdsSite() {
    return Preconditions.checkNotNull(
        BaseModule.provideAdsSite(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
