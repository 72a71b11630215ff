/*
 * Single-method cancel hook that can be supplied as a lambda.
 */
package pl.prinolix.feature.base;

@FunctionalInterface
public interface Cancelable {
    void cancel();
}
