/*
 * Sets the service's package-private delegate field directly from the same package.
 */
package pl.lordator.lib.android.eventapi.core.service;

public final class EventApiService_MembersInjector {
  public static void injectDelegate(EventApiService instance, EventApiServiceDelegate delegate) {
    instance.delegate = delegate;
  }
}
