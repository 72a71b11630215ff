/*
 * show rebuilds the overlay: it removes the old views and then, for each logotype, adds an
 * ImageView at its corner gravity and starts an async image load scaled for the current screen.
 * Each logotype and its view are kept in two lists at the same index. The timer callback walks
 * these lists on every tick to switch each view on or off. Both uninitialize and release empty the
 * overlay and the lists.
 */
package pl.lordator.player.view.logotype;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import pl.lordator.player.playlist.logotype.Logotype;
import pl.lordator.player.playlist.logotype.Logotypes;
import pl.lordator.player.timer.OnMediaTimerListener;
import pl.lordator.player.timer.TimerEvent;
import pl.lordator.player.track.model.ScreenSize;
import pl.lordator.player.util.Releasable;
import pl.lordator.player.util.Uninitializable;
import pl.lordator.player.util.image.ImageProvider;
import pl.lordator.player.view.logotype.transformation.LogotypeTransformation;

/**
 * Shows the logotypes of the playing item (provider logo, rating, product placement) at their
 * corners, each from its show time for its duration, in seconds of the item.
 */
public class LicenseView extends FrameLayout implements OnMediaTimerListener, Uninitializable, Releasable {

    /**
     * Same length and order as logotypeViews, with index i in one matching index i in the other,
     * so the two lists must always be added to and cleared together.
     */
    private final List<Logotype> logotypes = new ArrayList<>();
    private final List<ImageView> logotypeViews = new ArrayList<>();

    public LicenseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the shown logotypes; null (an advert) shows none. Product placement shows at once.
     */
    public void show(Logotypes newLogotypes) {
        // Clearing first means that a repeated show never stacks the previous item's logotypes
        // under the new ones.
        uninitialize();
        if (newLogotypes == null) {
            return;
        }
        // Measured once per call and shared by the transformation of every logotype.
        ScreenSize screenSize = new ScreenSize(getContext());
        for (Logotype logotype : newLogotypes) {
            ImageView imageView = new ImageView(getContext());
            imageView.setVisibility(logotype.shouldShowOnStart() ? VISIBLE : GONE);
            addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    gravityOf(logotype.getPosition())));
            new ImageProvider(getContext(), logotype.getUrl())
                    .withTransformation(LogotypeTransformation.createTransformation(logotype,
                            screenSize.getWidth(), screenSize.getHeight()))
                    .into(imageView);
            logotypes.add(logotype);
            logotypeViews.add(imageView);
        }
    }

    @Override
    public void onMediaTimerUpdated(TimerEvent event) {
        int position = event.getPositionInSec();
        for (int i = 0; i < logotypes.size(); i++) {
            Logotype logotype = logotypes.get(i);
            // The window is half-open: with show time 10 and duration 5, the view shows at
            // positions 10 to 14 and hides from 15. The first tick overrides the start visibility
            // set in show.
            boolean visible = position >= logotype.getShowTime()
                    && position < logotype.getShowTime() + logotype.getDuration();
            logotypeViews.get(i).setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private static int gravityOf(Logotype.Position position) {
        switch (position) {
            case TOP_RIGHT:
                return Gravity.TOP | Gravity.END;
            case TOP_CENTER:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case BOTTOM_LEFT:
                return Gravity.BOTTOM | Gravity.START;
            case BOTTOM_RIGHT:
                return Gravity.BOTTOM | Gravity.END;
            case BOTTOM_CENTER:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // Every other position value falls back to the top-start corner.
            default:
                return Gravity.TOP | Gravity.START;
        }
    }

    @Override
    public void uninitialize() {
        removeAllViews();
        logotypes.clear();
        logotypeViews.clear();
    }

    @Override
    public void release() {
        uninitialize();
    }
}
