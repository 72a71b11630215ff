/*
 * Abstract text view that scales its font size and outline width to its own width. It draws each
 * frame twice: filled text in one color, then a stroked outline in a second color over it.
 * Subclasses supply only the two divisors, which onSizeChanged turns into pixel sizes for onDraw.
 */
package pl.lordator.player.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import pl.lordator.player.R;

public abstract class AutoSizeTextView extends TextView {

    private final int textColor;
    private final int strokeColor;
    /**
     * Outline width in pixels; stays 0 until the first size change.
     */
    private float strokeWidth;

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.textColor = ContextCompat.getColor(context, R.color.player_text_color);
        this.strokeColor = ContextCompat.getColor(context, R.color.player_text_stroke_color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both sizes are width divided by the subclass factor, e.g. width 800 with text factor 20
        // gives 40 px text, and stroke factor 800 gives a 1 px outline.
        strokeWidth = w / getStrokeSizeFactory();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, w / getTextSizeFactory());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getPaint returns the view's own paint, so the last frame's STROKE style and width are
        // still set and must be reset before the fill pass.
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setAntiAlias(true);
        setTextColor(textColor);
        super.onDraw(canvas);

        paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        setTextColor(strokeColor);
        super.onDraw(canvas);
    }

    protected abstract float getStrokeSizeFactory();

    protected abstract float getTextSizeFactory();
}
