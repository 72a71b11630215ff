/*
 * A Dagger factory for EventApiServiceDelegate with four providers, one for each constructor
 * dependency: the event queue, the remote identity facade, the local identity facade and the send
 * facade. get and provideInstance read each provider once per call and pass the results straight
 * to the constructor. create only wraps the providers. Nothing is cached here, so whether two
 * delegates share one queue depends on what the queue provider returns.
 */
package pl.lordator.lib.android.eventapi.core.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.core.event.SimpleSendEventFacade;
import pl.lordator.lib.android.eventapi.core.identity.local.SimpleLocalIdentityFacade;
import pl.lordator.lib.android.eventapi.core.identity.remote.SimpleRemoteIdentityFacade;
import pl.lordator.lib.android.eventapi.core.queue.EventQueue;

public final class EventApiServiceDelegate_Factory implements Factory<EventApiServiceDelegate> {
  /**
   * Its value becomes the delegate's queue, the same object the delegate adds to, peeks and pops.
   */
  private final Provider<EventQueue> queueProvider;

  private final Provider<SimpleRemoteIdentityFacade> identityFacadeProvider;

  private final Provider<SimpleLocalIdentityFacade> localIdentityFacadeProvider;

  private final Provider<SimpleSendEventFacade> sendEventFacadeProvider;

  public EventApiServiceDelegate_Factory(
      Provider<EventQueue> queueProvider,
      Provider<SimpleRemoteIdentityFacade> identityFacadeProvider,
      Provider<SimpleLocalIdentityFacade> localIdentityFacadeProvider,
      Provider<SimpleSendEventFacade> sendEventFacadeProvider) {
    this.queueProvider = queueProvider;
    this.identityFacadeProvider = identityFacadeProvider;
    this.localIdentityFacadeProvider = localIdentityFacadeProvider;
    this.sendEventFacadeProvider = sendEventFacadeProvider;
  }

  @Override
  public EventApiServiceDelegate get() {
    // Goes through the static method so both entry points build the delegate in the same way.
    return provideInstance(
        queueProvider,
        identityFacadeProvider,
        localIdentityFacadeProvider,
        sendEventFacadeProvider);
  }

  public static EventApiServiceDelegate provideInstance(
      Provider<EventQueue> queueProvider,
      Provider<SimpleRemoteIdentityFacade> identityFacadeProvider,
      Provider<SimpleLocalIdentityFacade> localIdentityFacadeProvider,
      Provider<SimpleSendEventFacade> sendEventFacadeProvider) {
    // Providers are read in constructor order: queue, remote identity, local identity, then send
    // facade.
    return new EventApiServiceDelegate(
        queueProvider.get(),
        identityFacadeProvider.get(),
        localIdentityFacadeProvider.get(),
        sendEventFacadeProvider.get());
  }

  public static EventApiServiceDelegate_Factory create(
      Provider<EventQueue> queueProvider,
      Provider<SimpleRemoteIdentityFacade> identityFacadeProvider,
      Provider<SimpleLocalIdentityFacade> localIdentityFacadeProvider,
      Provider<SimpleSendEventFacade> sendEventFacadeProvider) {
    // Calls no provider, so building the factory creates none of the dependencies yet.
    return new EventApiServiceDelegate_Factory(
        queueProvider,
        identityFacadeProvider,
        localIdentityFacadeProvider,
        sendEventFacadeProvider);
  }
}
