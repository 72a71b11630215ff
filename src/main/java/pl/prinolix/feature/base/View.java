/*
 * Marker for presenter views; every view must implement close.
 */
package pl.prinolix.feature.base;

public interface View extends Closeable {
}
