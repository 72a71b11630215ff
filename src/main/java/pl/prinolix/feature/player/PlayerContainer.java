/*
 * Keeps its height at 16:9 of its width. After the normal FrameLayout measure, it keeps the
 * measured width, replaces the height, and reports the final size to each SizeObserver in its set.
 */
package pl.prinolix.feature.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.LinkedHashSet;
import java.util.Set;

public class PlayerContainer extends FrameLayout {

    private static final Float DEFAULT_ASPECT_RATIO = (float) 16 / 9;
    /**
     * The set keeps insertion order, and an observer added twice is notified only once per pass.
     */
    private final Set<SizeObserver> sizeObserverList = new LinkedHashSet<>();

    public PlayerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against the incoming specs before the height is overridden.
        // heightMeasureSpec has no effect on the final height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = calculateHeight(measuredWidth);
        setMeasuredDimension(measuredWidth, measuredHeight);
        for (SizeObserver sizeObserver : sizeObserverList) {
            sizeObserver.onSizeMeasured(measuredWidth, measuredHeight);
        }
    }

    private int calculateHeight(int width) {
        // Multiplies by the reciprocal and truncates. Width 1080 gives 1080 * 0.5625 = 607.5,
        // which is stored as 607; width 0 gives 0.
        return (int) (width * (1 / getAspectRatio()));
    }

    private Float getAspectRatio() {
        return DEFAULT_ASPECT_RATIO;
    }

    public interface SizeObserver {
        void onSizeMeasured(int width, int height);
    }
}
