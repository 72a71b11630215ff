/*
 * Maps a parameter of type P to an RxJava Observable of T.
 */
package pl.prinolix.feature.base;

import io.reactivex.Observable;

@FunctionalInterface
public interface ParametrizedSource<T,P> {
    Observable<T> access(P p);
}
