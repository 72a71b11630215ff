/*
 * A factory with no dependencies: create() always returns the one shared factory, yet each get()
 * still builds a new WindowSizesProvider.
 */
package pl.lordator.lib.android.eventapi.appevent.appState;

import dagger.internal.Factory;

public final class WindowSizesProvider_Factory implements Factory<WindowSizesProvider> {
  private static final WindowSizesProvider_Factory INSTANCE = new WindowSizesProvider_Factory();

  @Override
  public WindowSizesProvider get() {
    return provideInstance();
  }

  public static WindowSizesProvider provideInstance() {
    return new WindowSizesProvider();
  }

  public static WindowSizesProvider_Factory create() {
    return INSTANCE;
  }

}
