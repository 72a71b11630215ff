/*
 * Assigns the four dependencies of AppEventReporter, one static setter per field, by writing the
 * reporter's package-private fields directly.
 */
package pl.lordator.lib.android.eventapi.appevent;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.appevent.cms.CmsId;
import pl.lordator.lib.android.eventapi.core.dispatch.Dispatcher;

public final class AppEventReporter_MembersInjector {

  /**
   * There are no null checks here; a null argument leaves the field null, and the reporter's calls
   * on that field would then throw.
   */
  public static void injectEventsDispatcher(
      AppEventReporter instance, Dispatcher eventsDispatcher) {
    instance.eventsDispatcher = eventsDispatcher;
  }

  public static void injectEventsBuilderFactory(
      AppEventReporter instance, EventsBuilderFactory eventsBuilderFactory) {
    instance.eventsBuilderFactory = eventsBuilderFactory;
  }

  public static void injectCmsIdBuilderProvider(
      AppEventReporter instance, Provider<CmsId.Builder> cmsIdBuilderProvider) {
    instance.cmsIdBuilderProvider = cmsIdBuilderProvider;
  }

  public static void injectKeepAliveReporter(
      AppEventReporter instance, AppEventKeepAliveReporter keepAliveReporter) {
    instance.keepAliveReporter = keepAliveReporter;
  }
}
