/*
 * Contract for creating a component of type T and returning the current one.
 */
package pl.prinolix.feature.base;

public interface ComponentProvider<T> {
    T createComponent();

    T component();
}
