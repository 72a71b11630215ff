package pl.prinolix.instrumentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.prinolix.feature.messaging.PushPlatform;

/**
 * Builds the instrumentation in two steps: the no-argument constructor first, then field
 * injection of the push platform.
 */
public final class PushPlatformInstrumentation_Factory implements Factory<PushPlatformInstrumentation> {
  private final Provider<PushPlatform> pushPlatformProvider;

  public PushPlatformInstrumentation_Factory(Provider<PushPlatform> pushPlatformProvider) {
    this.pushPlatformProvider = pushPlatformProvider;
  }

  @Override
  public PushPlatformInstrumentation get() {
    return provideInstance(pushPlatformProvider);
  }

  public static PushPlatformInstrumentation provideInstance(Provider<PushPlatform> pushPlatformProvider) {
    PushPlatformInstrumentation instance = new PushPlatformInstrumentation();
    PushPlatformInstrumentation_MembersInjector.injectPushPlatform(instance, pushPlatformProvider.get());
    return instance;
  }

  public static PushPlatformInstrumentation_Factory create(Provider<PushPlatform> pushPlatformProvider) {
    return new PushPlatformInstrumentation_Factory(pushPlatformProvider);
  }

  /**
   * Skips field injection, so the push platform must be injected before instrument runs.
   */
  public static PushPlatformInstrumentation newPushPlatformInstrumentation() {
    return new PushPlatformInstrumentation();
  }
}
