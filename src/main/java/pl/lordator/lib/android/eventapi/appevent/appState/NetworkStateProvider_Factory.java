/*
 * A dependency-injection factory that builds a new NetworkStateProvider on every get(), taking the
 * WifiManager from the wrapped Provider each time.
 */
package pl.lordator.lib.android.eventapi.appevent.appState;

import android.net.wifi.WifiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkStateProvider_Factory implements Factory<NetworkStateProvider> {
  private final Provider<WifiManager> wifiManagerProvider;

  public NetworkStateProvider_Factory(Provider<WifiManager> wifiManagerProvider) {
    this.wifiManagerProvider = wifiManagerProvider;
  }

  @Override
  public NetworkStateProvider get() {
    return provideInstance(wifiManagerProvider);
  }

  /**
   * Used by get() and by callers that hold only a Provider; each call yields a separate
   * NetworkStateProvider instance.
   */
  public static NetworkStateProvider provideInstance(Provider<WifiManager> wifiManagerProvider) {
    return new NetworkStateProvider(wifiManagerProvider.get());
  }

  public static NetworkStateProvider_Factory create(Provider<WifiManager> wifiManagerProvider) {
    return new NetworkStateProvider_Factory(wifiManagerProvider);
  }

}
