/*
 * FragmentActivity base that builds its component on the first call to component, reuses it
 * afterwards, and clears it when paused while finishing.
 */
package pl.prinolix.feature.base;

import androidx.fragment.app.FragmentActivity;

public abstract class ComponentProvidingFragmentActivity<T> extends FragmentActivity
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
