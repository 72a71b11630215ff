/*
 * Finds the activity's three bound views by id, failing with the field name if a view is missing
 * or has the wrong type, and routes clicks on the close button to close(View). unbind undoes this
 * once: it clears the fields and the click listener, and it throws if called again.
 */
package pl.prinolix.feature.chromeCast;

import android.view.View;
import android.widget.ProgressBar;

import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import pl.prinolix.R;

public class ChromeCastActivity_ViewBinding implements Unbinder {
    private ChromeCastActivity target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View view7f0a00b1;

    public ChromeCastActivity_ViewBinding(final ChromeCastActivity target, View source) {
        this.target = target;

        View view;
        target.mMediaRouteButton = Utils.findRequiredViewAsType(source, R.id.media_route_button, "field 'mMediaRouteButton'", MediaRouteButton.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.chrome_cast_progress, "field 'progressBar'", ProgressBar.class);
        target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.chrome_cast_background, "field 'backgroundImage'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.chrome_cast_close_button, "method 'close'");
        view7f0a00b1 = view;
        // The debouncing listener drops rapid repeat clicks, so close runs once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChromeCastActivity target = this.target;
        // target also acts as the bound flag; null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMediaRouteButton = null;
        target.progressBar = null;
        target.backgroundImage = null;

        view7f0a00b1.setOnClickListener(null);
        view7f0a00b1 = null;
    }
}
