/*
 * Supplies StoredToMapMapper instances to Dagger; the factory itself is one shared instance, while
 * get and provideInstance build a new mapper on every call.
 */
package pl.lordator.lib.android.eventapi.core.identity.remote;

import dagger.internal.Factory;

public final class StoredToMapMapper_Factory implements Factory<StoredToMapMapper> {
  private static final StoredToMapMapper_Factory INSTANCE = new StoredToMapMapper_Factory();

  @Override
  public StoredToMapMapper get() {
    return provideInstance();
  }

  public static StoredToMapMapper provideInstance() {
    return new StoredToMapMapper();
  }

  public static StoredToMapMapper_Factory create() {
    return INSTANCE;
  }
}
