/*
 * A dependency-injection factory for LocationProvider: get() reads a Context from its Provider
 * field, while newLocationProvider builds directly from a Context the caller supplies.
 */
package pl.lordator.lib.android.eventapi.appevent.appState;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationProvider_Factory implements Factory<LocationProvider> {
  private Provider<Context> contextProvider;

  @Override
  public LocationProvider get() {
    return provideInstance(contextProvider);
  }

  public static LocationProvider provideInstance(Provider<Context> contextProvider) {
    return new LocationProvider(contextProvider.get());
  }

  public static LocationProvider newLocationProvider(Context context) {
    return new LocationProvider(context);
  }
}
