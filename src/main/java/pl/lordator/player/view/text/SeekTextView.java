/*
 * Outlined auto-sizing text with font size width/20 and outline width/800, so a 400 px wide view
 * gets 20 px text and a 0.5 px outline.
 */
package pl.lordator.player.view.text;

import android.content.Context;
import android.util.AttributeSet;

public class SeekTextView extends AutoSizeTextView {

    public SeekTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getStrokeSizeFactory() {
        return 800f;
    }

    @Override
    protected float getTextSizeFactory() {
        return 20f;
    }
}
