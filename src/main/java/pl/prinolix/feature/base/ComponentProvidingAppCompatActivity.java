/*
 * AppCompat activity base that creates its component lazily on first request and reuses it,
 * dropping it only on a pause while finishing; a later call then recreates it.
 */
package pl.prinolix.feature.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ComponentProvidingAppCompatActivity<T> extends AppCompatActivity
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
