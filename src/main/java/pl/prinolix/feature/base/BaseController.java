/*
 * Records whether a view is attached in an atomic flag set by onViewAttach and cleared by
 * onViewDetach.
 */
package pl.prinolix.feature.base;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseController {

    private AtomicBoolean attached = new AtomicBoolean(false);

    public void onViewAttach () {
        attached.set(true);
    }
    public void onViewDetach () {
        attached.set(false);
    }
}
