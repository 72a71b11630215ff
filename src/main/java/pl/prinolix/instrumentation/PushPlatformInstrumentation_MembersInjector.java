package pl.prinolix.instrumentation;

import pl.prinolix.feature.messaging.PushPlatform;

public final class PushPlatformInstrumentation_MembersInjector {
  /**
   * Writes the field directly, so it must stay non-private.
   */
  public static void injectPushPlatform(PushPlatformInstrumentation instance, PushPlatform pushPlatform) {
    instance.pushPlatform = pushPlatform;
  }
}
