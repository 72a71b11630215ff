/*
 * Dagger Factory for HasFocusEventBuilder. get forwards the five stored providers to the static
 * provideInstance, which calls each provider's get once and feeds the results to the constructor
 * in order. create builds the factory without reading any provider. Since get always constructs a
 * new builder, focus time and other keys never carry over from an earlier event.
 */
package pl.lordator.lib.android.eventapi.appevent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasFocusEventBuilder_Factory implements Factory<HasFocusEventBuilder> {
  private final Provider<String> eventTypeProvider;

  private final Provider<String> clientIdProvider;

  private final Provider<String> tenantIdProvider;

  private final Provider<String> schemaVersionProvider;

  private final Provider<Boolean> throwsOnErrorProvider;

  public HasFocusEventBuilder_Factory(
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
  public HasFocusEventBuilder get() {
    return provideInstance(
        eventTypeProvider,
        clientIdProvider,
        tenantIdProvider,
        schemaVersionProvider,
        throwsOnErrorProvider);
  }

  /**
   * Each provider is read exactly once per builder. A null Boolean from throwsOnErrorProvider
   * throws when it is unboxed into the constructor's boolean.
   */
  public static HasFocusEventBuilder provideInstance(
      Provider<String> eventTypeProvider,
      Provider<String> clientIdProvider,
      Provider<String> tenantIdProvider,
      Provider<String> schemaVersionProvider,
      Provider<Boolean> throwsOnErrorProvider) {
    return new HasFocusEventBuilder(
        eventTypeProvider.get(),
        clientIdProvider.get(),
        tenantIdProvider.get(),
        schemaVersionProvider.get(),
        throwsOnErrorProvider.get());
  }

  /**
   * Equivalent to calling the constructor; the providers are kept as given and read later.
   */
  public static HasFocusEventBuilder_Factory create(
      Provider<String> eventTypeProvider,
      Provider<String> clientIdProvider,
      Provider<String> tenantIdProvider,
      Provider<String> schemaVersionProvider,
      Provider<Boolean> throwsOnErrorProvider) {
    return new HasFocusEventBuilder_Factory(
        eventTypeProvider,
        clientIdProvider,
        tenantIdProvider,
        schemaVersionProvider,
        throwsOnErrorProvider);
  }
}
