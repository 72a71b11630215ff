/*
 * Supplies RequestIdFactory instances and builds a new one on each get.
 */
package pl.prinolix.feature.networking.rpc;

import dagger.internal.Factory;

public final class RequestIdFactory_Factory implements Factory<RequestIdFactory> {
  /**
   * One shared factory is enough because it holds no state, and create always returns it.
   */
  private static final RequestIdFactory_Factory INSTANCE = new RequestIdFactory_Factory();

  @Override
  public RequestIdFactory get() {
    return provideInstance();
  }

  public static RequestIdFactory provideInstance() {
    return new RequestIdFactory();
  }

  public static RequestIdFactory_Factory create() {
    return INSTANCE;
  }
}
