/*
 * Sets PrivacyActivity's package-private privacyWrapper field from the given instance.
 */
package pl.prinolix.feature.privacy;

public final class PrivacyActivity_MembersInjector {
  public static void injectPrivacyWrapper(PrivacyActivity instance, PrivacyWrapper privacyWrapper) {
    instance.privacyWrapper = privacyWrapper;
  }
}
