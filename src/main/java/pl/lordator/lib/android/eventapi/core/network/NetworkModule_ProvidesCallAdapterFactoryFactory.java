/*
 * Lets NetworkModule.providesCallAdapterFactory be injected. get() and provideInstance both lead
 * to the static proxy, which calls the module and throws a NullPointerException if it returns
 * null. create binds an instance to one module, and nothing is cached, so each get asks the module
 * again.
 */
package pl.lordator.lib.android.eventapi.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

public final class NetworkModule_ProvidesCallAdapterFactoryFactory
    implements Factory<CallAdapter.Factory> {
  private final NetworkModule module;

  public NetworkModule_ProvidesCallAdapterFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    return provideInstance(module);
  }

  public static CallAdapter.Factory provideInstance(NetworkModule module) {
    return proxyProvidesCallAdapterFactory(module);
  }

  public static NetworkModule_ProvidesCallAdapterFactoryFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesCallAdapterFactoryFactory(module);
  }

  /**
   * Static entry point that callers with a module in hand can use without creating this factory.
   */
  public static CallAdapter.Factory proxyProvidesCallAdapterFactory(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.providesCallAdapterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
