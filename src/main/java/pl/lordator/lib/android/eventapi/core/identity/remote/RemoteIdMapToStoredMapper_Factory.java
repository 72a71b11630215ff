/*
 * A Dagger factory for the dependency-free mapper that uses one shared factory instance, yet each
 * get or provideInstance call builds a new mapper.
 */
package pl.lordator.lib.android.eventapi.core.identity.remote;

import dagger.internal.Factory;

public final class RemoteIdMapToStoredMapper_Factory implements Factory<RemoteIdMapToStoredMapper> {
  private static final RemoteIdMapToStoredMapper_Factory INSTANCE = new RemoteIdMapToStoredMapper_Factory();

  @Override
  public RemoteIdMapToStoredMapper get() {
    return provideInstance();
  }

  public static RemoteIdMapToStoredMapper provideInstance() {
    return new RemoteIdMapToStoredMapper();
  }

  public static RemoteIdMapToStoredMapper_Factory create() {
    return INSTANCE;
  }
}
