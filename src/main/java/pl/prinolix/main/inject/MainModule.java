/*
 * Holds the MainActivity it was built with and returns that same instance whenever a MainActivity
 * is requested.
 */
package pl.prinolix.main.inject;

import dagger.Provides;

import pl.prinolix.main.MainActivity;

public class MainModule {

  private final MainActivity activity;

  public MainModule(MainActivity activity) {
    this.activity = activity;
  }

  @Provides MainActivity providesActivity() {
    return activity;
  }
}
