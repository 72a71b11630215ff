/*
 * Implements SystemComponent by handing every binding to the one SystemModule taken from the
 * Builder. build() refuses to run until a module has been set. Each accessor calls the static
 * proxy methods on the module and keeps no result. So a Context, SharedPreferences or intent
 * factory is fetched again on every call. A null from the module becomes a NullPointerException
 * inside the proxy.
 */
package pl.lordator.lib.android.eventapi.core.inject.system;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import pl.lordator.lib.android.eventapi.core.service.EventApiServiceIntentFactory;

public final class DaggerSystemComponent implements SystemComponent {
  /**
   * Assigned once in initialize from the Builder and read by every accessor.
   */
  private SystemModule systemModule;

  private DaggerSystemComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.systemModule = builder.systemModule;
  }

  @Override
  public EventApiServiceIntentFactory factory() {
    // Builds a new intent factory on each call from the module's context and resources, so callers
    // do not share an instance.
    return new EventApiServiceIntentFactory(
        SystemModule_ProvidesContextFactory.proxyProvidesContext(systemModule),
        SystemModule_ProvidesResourcesFactory.proxyProvidesResources(systemModule));
  }

  @Override
  public Context context() {
    return SystemModule_ProvidesContextFactory.proxyProvidesContext(systemModule);
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return SystemModule_ProvidesSharedPreferencesFactory.proxyProvidesSharedPreferences(
        systemModule);
  }

  public static final class Builder {
    private SystemModule systemModule;

    private Builder() {}

    public SystemComponent build() {
      // Guards the one required input, since the accessors dereference the module without checking
      // it.
      if (systemModule == null) {
        throw new IllegalStateException(
            SystemModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSystemComponent(this);
    }

    public Builder systemModule(SystemModule systemModule) {
      // Fails fast on null here, so build() only has to detect a module that was never set.
      this.systemModule = Preconditions.checkNotNull(systemModule);
      return this;
    }
  }
}
