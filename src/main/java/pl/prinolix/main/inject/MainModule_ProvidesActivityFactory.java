/*
 * Turns a MainModule into a provider of MainActivity: get calls provideInstance, which calls
 * proxyProvidesActivity, which asks the module and checks the result.
 */
package pl.prinolix.main.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.prinolix.main.MainActivity;

public final class MainModule_ProvidesActivityFactory implements Factory<MainActivity> {
  private final MainModule module;

  public MainModule_ProvidesActivityFactory(MainModule module) {

    this.module = module;
  }

  @Override
  public MainActivity get() {
    return provideInstance(module);
  }

  public static MainActivity provideInstance(MainModule module) {
    return proxyProvidesActivity(module);
  }

  public static MainModule_ProvidesActivityFactory create(MainModule module) {
    return new MainModule_ProvidesActivityFactory(module);
  }

  public static MainActivity proxyProvidesActivity(MainModule instance) {
    // A null activity from the module throws here with this message rather than being handed on to
    // the code being injected.
    return Preconditions.checkNotNull(instance.providesActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
