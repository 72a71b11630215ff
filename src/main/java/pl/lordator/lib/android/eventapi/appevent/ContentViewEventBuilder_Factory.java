/*
 * Creates ContentViewEventBuilder instances from five providers as a dagger Factory. get reads
 * every provider again on each call and passes the values to the constructor in order, so each
 * call builds a new builder from the providers' current values. The static provideInstance and
 * create give the same result without, or before, holding a factory.
 */
package pl.lordator.lib.android.eventapi.appevent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentViewEventBuilder_Factory implements Factory<ContentViewEventBuilder> {

  private final Provider<String> eventTypeProvider;

  private final Provider<String> clientIdProvider;

  private final Provider<String> tenantIdProvider;

  private final Provider<String> schemaVersionProvider;

  private final Provider<Boolean> throwsOnErrorProvider;

  public ContentViewEventBuilder_Factory(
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

  @Override
  public ContentViewEventBuilder get() {
    return provideInstance(
        eventTypeProvider, clientIdProvider, tenantIdProvider, schemaVersionProvider, throwsOnErrorProvider);
  }

  /**
   * Calls get on each provider exactly once per built instance.
   */
  public static ContentViewEventBuilder provideInstance(
      Provider<String> eventTypeProvider,
      Provider<String> clientIdProvider,
      Provider<String> tenantIdProvider,
      Provider<String> schemaVersionProvider,
      Provider<Boolean> throwsOnErrorProvider) {
    // The Boolean from throwsOnErrorProvider is unboxed into the constructor's boolean parameter,
    // so a null value would throw NullPointerException.
    return new ContentViewEventBuilder(
        eventTypeProvider.get(),
        clientIdProvider.get(),
        tenantIdProvider.get(),
        schemaVersionProvider.get(),
        throwsOnErrorProvider.get());
  }

  /**
   * Only stores the providers; none is read until get is called.
   */
  public static ContentViewEventBuilder_Factory create(
      Provider<String> eventTypeProvider,
      Provider<String> clientIdProvider,
      Provider<String> tenantIdProvider,
      Provider<String> schemaVersionProvider,
      Provider<Boolean> throwsOnErrorProvider) {
    return new ContentViewEventBuilder_Factory(
        eventTypeProvider, clientIdProvider, tenantIdProvider, schemaVersionProvider, throwsOnErrorProvider);
  }
}
