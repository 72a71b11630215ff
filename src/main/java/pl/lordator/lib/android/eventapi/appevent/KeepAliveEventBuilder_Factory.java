/*
 * Dagger Factory for KeepAliveEventBuilder that follows the same pattern as the focus builder
 * factories. get calls the static provideInstance, which reads type, client id, tenant id, schema
 * version and the error flag once each and constructs a new builder. create only wraps the
 * providers. A fresh builder per call keeps list keys such as "KTP" from one keep-alive event out
 * of the next.
 */
package pl.lordator.lib.android.eventapi.appevent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeepAliveEventBuilder_Factory implements Factory<KeepAliveEventBuilder> {
  private final Provider<String> typeProvider;

  private final Provider<String> clientIdProvider;

  private final Provider<String> tenantIdProvider;

  private final Provider<String> schemaVersionProvider;

  private final Provider<Boolean> throwsOnErrorProvider;

  public KeepAliveEventBuilder_Factory(
      Provider<String> typeProvider,
      Provider<String> clientIdProvider,
      Provider<String> tenantIdProvider,
      Provider<String> schemaVersionProvider,
      Provider<Boolean> throwsOnErrorProvider) {
    this.typeProvider = typeProvider;
    this.clientIdProvider = clientIdProvider;
    this.tenantIdProvider = tenantIdProvider;
    this.schemaVersionProvider = schemaVersionProvider;
    this.throwsOnErrorProvider = throwsOnErrorProvider;
  }

  @Override
  public KeepAliveEventBuilder get() {
    return provideInstance(
        typeProvider,
        clientIdProvider,
        tenantIdProvider,
        schemaVersionProvider,
        throwsOnErrorProvider);
  }

  /**
   * A null from throwsOnErrorProvider throws on unboxing; the string values are passed through as
   * returned.
   */
  public static KeepAliveEventBuilder provideInstance(
      Provider<String> typeProvider,
      Provider<String> clientIdProvider,
      Provider<String> tenantIdProvider,
      Provider<String> schemaVersionProvider,
      Provider<Boolean> throwsOnErrorProvider) {
    return new KeepAliveEventBuilder(
        typeProvider.get(),
        clientIdProvider.get(),
        tenantIdProvider.get(),
        schemaVersionProvider.get(),
        throwsOnErrorProvider.get());
  }

  public static KeepAliveEventBuilder_Factory create(
      Provider<String> typeProvider,
      Provider<String> clientIdProvider,
      Provider<String> tenantIdProvider,
      Provider<String> schemaVersionProvider,
      Provider<Boolean> throwsOnErrorProvider) {
    return new KeepAliveEventBuilder_Factory(
        typeProvider,
        clientIdProvider,
        tenantIdProvider,
        schemaVersionProvider,
        throwsOnErrorProvider);
  }
}
