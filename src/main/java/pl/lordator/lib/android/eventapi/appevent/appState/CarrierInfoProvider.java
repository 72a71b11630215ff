/*
 * Gives a carrier name from an optional TelephonyManager, preferring the SIM operator name and
 * falling back to the network operator name when that is null or empty; returns null if no manager
 * was supplied.
 */
package pl.lordator.lib.android.eventapi.appevent.appState;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class CarrierInfoProvider {

  private final TelephonyManager telephonyManager;

  public CarrierInfoProvider(TelephonyManager manager) {
    this.telephonyManager = manager;
  }

  public String getCarrierName() {
    String carrierName = null;
    if (telephonyManager != null) {
      carrierName = telephonyManager.getSimOperatorName();
      if (TextUtils.isEmpty(carrierName)) {
        carrierName = telephonyManager.getNetworkOperatorName();
      }
    }
    return carrierName;
  }

}
