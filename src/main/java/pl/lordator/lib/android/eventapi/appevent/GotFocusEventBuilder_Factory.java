/*
 * Dagger Factory that creates GotFocusEventBuilder from five injected providers. get delegates to
 * the static provideInstance, which reads each provider once and passes the values straight to the
 * constructor. create is a static way to build the factory itself. Because get constructs a new
 * builder on every call, each event that asks for one starts from a fresh builder.
 */
package pl.lordator.lib.android.eventapi.appevent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GotFocusEventBuilder_Factory implements Factory<GotFocusEventBuilder> {
  private final Provider<String> eventTypeProvider;

  private final Provider<String> clientIdProvider;

  private final Provider<String> tenantIdProvider;

  private final Provider<String> schemaVersionProvider;

  private final Provider<Boolean> throwsOnErrorProvider;

  public GotFocusEventBuilder_Factory(
      Provider<String> eventTypeProvider,
      Provider<String> clientIdProvider,
      Provider<String> tenantIdProvider,
      Provider<String> schemaVersionProvider,
      Provider<Boolean> throwsOnErrorProvider) {
    this.eventTypeProvider = eventTypeProvider;
    this.clientIdProvider = clientIdProvider;
    this.tenantIdProvider = tenantIdProvider;
    this.schemaVersionProvider = schemaVersionProvider;
    this.throwsOnErrorProvider = throwsOnErrorProvider;
  }

  /**
   * A new instance on every call; nothing is cached between calls.
   */
  @Override
  public GotFocusEventBuilder get() {
    return provideInstance(
        eventTypeProvider,
        clientIdProvider,
        tenantIdProvider,
        schemaVersionProvider,
        throwsOnErrorProvider);
  }

  /**
   * Providers are read in parameter order: type, client id, tenant id, schema version, error flag.
   * A null from throwsOnErrorProvider fails when it is unboxed to the boolean parameter.
   */
  public static GotFocusEventBuilder provideInstance(
      Provider<String> eventTypeProvider,
      Provider<String> clientIdProvider,
      Provider<String> tenantIdProvider,
      Provider<String> schemaVersionProvider,
      Provider<Boolean> throwsOnErrorProvider) {
    return new GotFocusEventBuilder(
        eventTypeProvider.get(),
        clientIdProvider.get(),
        tenantIdProvider.get(),
        schemaVersionProvider.get(),
        throwsOnErrorProvider.get());
  }

  /**
   * Only stores the providers; none of them is read until get is called.
   */
  public static GotFocusEventBuilder_Factory create(
      Provider<String> eventTypeProvider,
      Provider<String> clientIdProvider,
      Provider<String> tenantIdProvider,
      Provider<String> schemaVersionProvider,
      Provider<Boolean> throwsOnErrorProvider) {
    return new GotFocusEventBuilder_Factory(
        eventTypeProvider,
        clientIdProvider,
        tenantIdProvider,
        schemaVersionProvider,
        throwsOnErrorProvider);
  }
}
