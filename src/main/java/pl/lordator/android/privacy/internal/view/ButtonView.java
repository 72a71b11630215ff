/*
 * A button that draws a rectangular stroke border over its normal rendering. The border is
 * invisible until setThemeColor gives the paint a color. Its thickness comes from a dimension
 * resource.
 */
package pl.lordator.android.privacy.internal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import pl.lordator.privacy.R;

public class ButtonView extends AppCompatButton {

    private Paint paint;
    private Rect rect;

    public ButtonView(Context context) {
        this(context, null);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeWidth((float) getResources().getDimensionPixelSize(R.dimen.privacy_button_border_thickness));
    }

    public void setThemeColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The border rectangle is rebuilt on every size change so it always matches the current
        // view bounds.
        rect = new Rect(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw can run before any size is known, and rect is still null then, so the border is
        // skipped.
        if (rect != null) {
            canvas.drawRect(rect, paint);
        }
    }
}
