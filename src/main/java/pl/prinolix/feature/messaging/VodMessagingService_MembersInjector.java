/*
 * Static setters for the service's two package-visible injected fields, applied after the
 * framework creates the service.
 */
package pl.prinolix.feature.messaging;

public final class VodMessagingService_MembersInjector {
  public static void injectDelegate(VodMessagingService instance, VodMessagingDelegate delegate) {
    instance.delegate = delegate;
  }

  public static void injectPushPlatform(
      VodMessagingService instance, PushPlatform pushPlatform) {
    instance.pushPlatform = pushPlatform;
  }
}
