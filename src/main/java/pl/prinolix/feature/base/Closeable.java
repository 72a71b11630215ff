/*
 * Single-method close hook whose close declares no checked exception.
 */
package pl.prinolix.feature.base;

@FunctionalInterface
public interface Closeable {
    void close();
}
