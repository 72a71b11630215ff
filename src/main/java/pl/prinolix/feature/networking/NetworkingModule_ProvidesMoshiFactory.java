/*
 * Dagger factory for Moshi with no inputs, so one shared INSTANCE serves every create call, while
 * each get builds a new Moshi through NetworkingModule.providesMoshi and rejects null.
 */
package pl.prinolix.feature.networking;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkingModule_ProvidesMoshiFactory implements Factory<Moshi> {
  /**
   * Holding no state, one instance is enough for all callers.
   */
  private static final NetworkingModule_ProvidesMoshiFactory INSTANCE =
      new NetworkingModule_ProvidesMoshiFactory();

  @Override
  public Moshi get() {
    return provideInstance();
  }

  public static Moshi provideInstance() {
    return proxyProvidesMoshi();
  }

  public static NetworkingModule_ProvidesMoshiFactory create() {
    return INSTANCE;
  }

  public static Moshi proxyProvidesMoshi() {
    return Preconditions.checkNotNull(
        NetworkingModule.providesMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
