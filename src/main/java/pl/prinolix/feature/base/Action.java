/*
 * Single-method callback that receives one value of type T.
 */
package pl.prinolix.feature.base;

@FunctionalInterface
public interface Action <T> {
    void call(T t);
}
