/*
 * Concrete Key; its constructor hands name and required flag to $AutoValue_Key.
 */
package pl.lordator.lib.android.eventapi.core.dispatch;

final class AutoValue_Key extends $AutoValue_Key {

  AutoValue_Key(String name, Boolean required) {
    super(name, required);
  }
}
