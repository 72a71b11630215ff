/*
 * A dependency-injection factory that builds a new CarrierInfoProvider on each get() call, taking
 * the TelephonyManager from the wrapped Provider at that moment.
 */
package pl.lordator.lib.android.eventapi.appevent.appState;

import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarrierInfoProvider_Factory implements Factory<CarrierInfoProvider> {
  private final Provider<TelephonyManager> telephonyManagerProvider;

  public CarrierInfoProvider_Factory(Provider<TelephonyManager> telephonyManagerProvider) {
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public CarrierInfoProvider get() {
    return provideInstance(telephonyManagerProvider);
  }

  /**
   * This is the static path that get() also uses, so a caller holding a Provider can build an
   * instance without creating a factory.
   */
  public static CarrierInfoProvider provideInstance(
      Provider<TelephonyManager> telephonyManagerProvider) {
    return new CarrierInfoProvider(telephonyManagerProvider.get());
  }

  /**
   * Only wraps the Provider; no TelephonyManager is fetched until get() runs.
   */
  public static CarrierInfoProvider_Factory create(
      Provider<TelephonyManager> telephonyManagerProvider) {
    return new CarrierInfoProvider_Factory(telephonyManagerProvider);
  }

}
