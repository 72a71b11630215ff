/*
 * A Dagger factory that exposes the string from RemoteIdentityModule through the module instance
 * it wraps.
 */
package pl.lordator.lib.android.eventapi.core.identity.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteIdentityModule_ProvidesRemoteStoreKeyFactory implements Factory<String> {
  private final RemoteIdentityModule module;

  public RemoteIdentityModule_ProvidesRemoteStoreKeyFactory(RemoteIdentityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(RemoteIdentityModule module) {
    return proxyProvidesRemoteStoreKey(module);
  }

  /**
   * Needs a module instance and makes a new factory on each call.
   */
  public static RemoteIdentityModule_ProvidesRemoteStoreKeyFactory create(RemoteIdentityModule module) {
    return new RemoteIdentityModule_ProvidesRemoteStoreKeyFactory(module);
  }

  /**
   * Calls the module method on every get and fails with the given message if it returns null; the
   * module shown returns "remotes".
   */
  public static String proxyProvidesRemoteStoreKey(RemoteIdentityModule instance) {
    return Preconditions.checkNotNull(instance.providesRemoteStoreKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
