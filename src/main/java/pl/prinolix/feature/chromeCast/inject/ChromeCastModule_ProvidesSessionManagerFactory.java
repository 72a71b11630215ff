/*
 * Dagger Factory for the Cast SessionManager. The get() call runs provideInstance and
 * proxyProvidesSessionManager, which call the module and reject a null result.
 */
package pl.prinolix.feature.chromeCast.inject;

import com.google.android.gms.cast.framework.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChromeCastModule_ProvidesSessionManagerFactory implements Factory<SessionManager> {
  private final ChromeCastModule module;

  public ChromeCastModule_ProvidesSessionManagerFactory(ChromeCastModule module) {
    this.module = module;
  }

  @Override
  public SessionManager get() {
    return provideInstance(module);
  }

  public static SessionManager provideInstance(ChromeCastModule module) {
    return proxyProvidesSessionManager(module);
  }

  public static ChromeCastModule_ProvidesSessionManagerFactory create(ChromeCastModule module) {
    return new ChromeCastModule_ProvidesSessionManagerFactory(module);
  }

  /**
   * Each call re-fetches the manager from CastContext and overwrites the module field that
   * providesCastSession reads.
   */
  public static SessionManager proxyProvidesSessionManager(ChromeCastModule instance) {
    return Preconditions.checkNotNull(
        instance.providesSessionManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
