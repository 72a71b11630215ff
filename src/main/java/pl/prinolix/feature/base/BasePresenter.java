/*
 * Keeps its view only weakly and hands it to actions solely while it is attached and not yet
 * collected.
 */
package pl.prinolix.feature.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends View> {

    private WeakReference<V> viewRef;

    public BasePresenter(V view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final boolean isAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void onViewAttach(V view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * A second detach without an attach in between throws NullPointerException, because viewRef is
     * already null.
     */
    public void onViewDetach() {
        viewRef.clear();
        viewRef = null;
    }

    public void safely(Action<V> action) {
        if (viewRef != null && this.viewRef.get() != null && action != null) {
            action.call(viewRef.get());
        }
    }

}
