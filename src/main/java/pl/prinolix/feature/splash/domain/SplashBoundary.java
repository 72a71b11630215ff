/*
 * The input side requests or cancels a timed delay; the output side receives close.
 */
package pl.prinolix.feature.splash.domain;

import pl.prinolix.feature.base.Cancelable;
import pl.prinolix.feature.base.Closeable;

public interface SplashBoundary {
    interface In extends Cancelable {
        void request(Long milis);
    }

    interface Out extends Closeable {

    }
}
