/*
 * Supplies SimpleSendEventFacade instances to dependency injection from three providers: the
 * posting-window condition, the auth condition and the send client. Calling get() or
 * provideInstance builds a new facade and reads all three providers in constructor argument order.
 * Calling create only stores the providers, so none of them is read until an instance is first
 * requested.
 */
package pl.lordator.lib.android.eventapi.core.event;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.core.condition.auth.AuthCondition;
import pl.lordator.lib.android.eventapi.core.condition.window.PostWindowCondition;

public final class SimpleSendEventFacade_Factory implements Factory<SimpleSendEventFacade> {
  private final Provider<PostWindowCondition> postWindowConditionProvider;

  private final Provider<AuthCondition> authConditionProvider;

  private final Provider<SendEventApiClient> sendEventApiClientProvider;

  public SimpleSendEventFacade_Factory(
      Provider<PostWindowCondition> postWindowConditionProvider,
      Provider<AuthCondition> authConditionProvider,
      Provider<SendEventApiClient> sendEventApiClientProvider) {
    this.postWindowConditionProvider = postWindowConditionProvider;
    this.authConditionProvider = authConditionProvider;
    this.sendEventApiClientProvider = sendEventApiClientProvider;
  }

  @Override
  public SimpleSendEventFacade get() {
    return provideInstance(
        postWindowConditionProvider, authConditionProvider, sendEventApiClientProvider);
  }

  /**
   * Reads the providers in the same order as the constructor parameters: window condition, then
   * auth condition, then client.
   */
  public static SimpleSendEventFacade provideInstance(
      Provider<PostWindowCondition> postWindowConditionProvider,
      Provider<AuthCondition> authConditionProvider,
      Provider<SendEventApiClient> sendEventApiClientProvider) {
    return new SimpleSendEventFacade(
        postWindowConditionProvider.get(),
        authConditionProvider.get(),
        sendEventApiClientProvider.get());
  }

  /**
   * Keeps the providers unread, so dependencies are resolved lazily when get() is called.
   */
  public static SimpleSendEventFacade_Factory create(
      Provider<PostWindowCondition> postWindowConditionProvider,
      Provider<AuthCondition> authConditionProvider,
      Provider<SendEventApiClient> sendEventApiClientProvider) {
    return new SimpleSendEventFacade_Factory(
        postWindowConditionProvider, authConditionProvider, sendEventApiClientProvider);
  }
}
