/*
 * Dagger factory for the UserIdFactoryProvider. Each get() fetches the default UserIdFactory from
 * its provider and lets LocalIdentityModule decide whether to return the app's own provider or a
 * wrapper around that default.
 */
package pl.lordator.lib.android.eventapi.core.identity.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.core.identity.local.user.UserIdFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.user.UserIdFactoryProvider;

public final class LocalIdentityModule_ProvidesUserIdFactoryProviderFactory implements Factory<UserIdFactoryProvider> {
  private final LocalIdentityModule module;

  private final Provider<UserIdFactory> defaultFactoryProvider;

  public LocalIdentityModule_ProvidesUserIdFactoryProviderFactory(LocalIdentityModule module,
      Provider<UserIdFactory> defaultFactoryProvider) {
    this.module = module;
    this.defaultFactoryProvider = defaultFactoryProvider;
  }

  @Override
  public UserIdFactoryProvider get() {
    return provideInstance(module, defaultFactoryProvider);
  }

  public static UserIdFactoryProvider provideInstance(LocalIdentityModule module,
      Provider<UserIdFactory> defaultFactoryProvider) {
    // The default factory is fetched on every call, even when the module ends up returning the
    // app's provider and does not use it.
    return proxyProvidesUserIdFactoryProvider(module, defaultFactoryProvider.get());
  }

  public static LocalIdentityModule_ProvidesUserIdFactoryProviderFactory create(
      LocalIdentityModule module, Provider<UserIdFactory> defaultFactoryProvider) {
    return new LocalIdentityModule_ProvidesUserIdFactoryProviderFactory(module, defaultFactoryProvider);
  }

  public static UserIdFactoryProvider proxyProvidesUserIdFactoryProvider(
      LocalIdentityModule instance, UserIdFactory defaultFactory) {
    // The module returns either the app or a lambda, so with the shown module this check does not
    // fail.
    return Preconditions.checkNotNull(instance.providesUserIdFactoryProvider(defaultFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
