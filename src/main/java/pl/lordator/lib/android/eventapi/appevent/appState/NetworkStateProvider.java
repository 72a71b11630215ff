/*
 * Maps Wi-Fi state to connected or disconnected; a missing manager or disabled Wi-Fi counts as
 * disconnected.
 */
package pl.lordator.lib.android.eventapi.appevent.appState;

import android.net.wifi.WifiManager;

import pl.lordator.lib.android.eventapi.appevent.AppEventFields;

public class NetworkStateProvider {

  private final WifiManager wifiManager;

  NetworkStateProvider(WifiManager wifiManager) {
    this.wifiManager = wifiManager;
  }

  public AppEventFields.WifiState getWifiState() {
    if (wifiManager == null || !wifiManager.isWifiEnabled()) {
      return AppEventFields.WifiState.WIFI_DISCONNECTED;
    }
    // A network id of -1 means no network is joined, so Wi-Fi that is on but not associated also
    // reports disconnected.
    int networkId = wifiManager.getConnectionInfo().getNetworkId();
    return networkId != -1 ? AppEventFields.WifiState.WIFI_CONNECTED
        : AppEventFields.WifiState.WIFI_DISCONNECTED;
  }

}
