/*
 * Dagger Factory for the current CastSession. The get() call delegates through provideInstance and
 * proxyProvidesCastSession to ChromeCastModule.providesCastSession, so the SessionManager must
 * already have been provided.
 */
package pl.prinolix.feature.chromeCast.inject;

import com.google.android.gms.cast.framework.CastSession;

import dagger.internal.Factory;

import javax.annotation.Nullable;

public final class ChromeCastModule_ProvidesCastSessionFactory implements Factory<CastSession> {
  private final ChromeCastModule module;

  public ChromeCastModule_ProvidesCastSessionFactory(ChromeCastModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public CastSession get() {
    return provideInstance(module);
  }

  @Nullable
  public static CastSession provideInstance(ChromeCastModule module) {
    return proxyProvidesCastSession(module);
  }

  public static ChromeCastModule_ProvidesCastSessionFactory create(ChromeCastModule module) {
    return new ChromeCastModule_ProvidesCastSessionFactory(module);
  }

  @Nullable
  public static CastSession proxyProvidesCastSession(ChromeCastModule instance) {
    // No null check, because the provider is @Nullable; callers get null when no session is
    // connected.
    return instance.providesCastSession();
  }
}
