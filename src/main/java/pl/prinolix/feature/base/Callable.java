/*
 * Callback taking one value of type T and returning nothing.
 */
package pl.prinolix.feature.base;

public interface Callable<T> {
    void call(T t);
}
