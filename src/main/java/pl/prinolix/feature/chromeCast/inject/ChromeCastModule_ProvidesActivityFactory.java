/*
 * Dagger Factory that returns the ChromeCastActivity held by a ChromeCastModule. The get() call
 * passes through provideInstance to proxyProvidesActivity, which calls the module method. Each
 * call returns the same activity because the module stores it in a final field.
 */
package pl.prinolix.feature.chromeCast.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.prinolix.feature.chromeCast.ChromeCastActivity;

public final class ChromeCastModule_ProvidesActivityFactory implements Factory<ChromeCastActivity> {
  private final ChromeCastModule module;

  public ChromeCastModule_ProvidesActivityFactory(ChromeCastModule module) {
    this.module = module;
  }

  @Override
  public ChromeCastActivity get() {
    return provideInstance(module);
  }

  public static ChromeCastActivity provideInstance(ChromeCastModule module) {
    return proxyProvidesActivity(module);
  }

  public static ChromeCastModule_ProvidesActivityFactory create(ChromeCastModule module) {
    return new ChromeCastModule_ProvidesActivityFactory(module);
  }

  public static ChromeCastActivity proxyProvidesActivity(ChromeCastModule instance) {
    return Preconditions.checkNotNull(
        instance.providesActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
