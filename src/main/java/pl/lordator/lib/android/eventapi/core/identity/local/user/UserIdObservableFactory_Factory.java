/*
 * Dagger factory that builds UserIdObservableFactory around a UserIdFactoryProvider taken from a
 * provider; get calls the static provideInstance, and create wraps the provider into a factory.
 */
package pl.lordator.lib.android.eventapi.core.identity.local.user;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserIdObservableFactory_Factory implements Factory<UserIdObservableFactory> {
  private final Provider<UserIdFactoryProvider> userIdFactoryProvider;

  public UserIdObservableFactory_Factory(Provider<UserIdFactoryProvider> userIdFactoryProvider) {
    this.userIdFactoryProvider = userIdFactoryProvider;
  }

  @Override
  public UserIdObservableFactory get() {
    return provideInstance(userIdFactoryProvider);
  }

  public static UserIdObservableFactory provideInstance(
      Provider<UserIdFactoryProvider> userIdFactoryProvider) {
    // The UserIdFactoryProvider is resolved once per call and kept by the new object, which waits
    // until subscription to reach the user id factory.
    return new UserIdObservableFactory(userIdFactoryProvider.get());
  }

  public static UserIdObservableFactory_Factory create(
      Provider<UserIdFactoryProvider> userIdFactoryProvider) {
    return new UserIdObservableFactory_Factory(userIdFactoryProvider);
  }
}
