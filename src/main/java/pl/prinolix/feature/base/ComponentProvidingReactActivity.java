/*
 * ReactActivity base caching a lazily built component, cleared on pause only if the activity is
 * finishing, so later requests rebuild it.
 */
package pl.prinolix.feature.base;

import com.facebook.react.ReactActivity;

public abstract class ComponentProvidingReactActivity<T> extends ReactActivity
        implements ComponentProvider<T> {

    T component;

    @Override
    protected void onPause() {
        if (isFinishing()) {
            component = null;
        }
        super.onPause();
    }

    public final T component() {
        if (component == null) {
            component = createComponent();
        }
        return component;
    }
}
