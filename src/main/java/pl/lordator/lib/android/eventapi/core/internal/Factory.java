/*
 * Minimal supplier contract whose get() returns a T, with no other methods or lifecycle.
 */
package pl.lordator.lib.android.eventapi.core.internal;

public interface Factory<T> {
  T get();
}
