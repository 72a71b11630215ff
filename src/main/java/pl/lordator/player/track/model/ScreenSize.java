/*
 * Reads the display's width and height in pixels once, from the context's resources, when it is
 * constructed. Later rotation or resizing does not change the stored values.
 */
package pl.lordator.player.track.model;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels when this is created.
 */
public class ScreenSize {

    private final int width;
    private final int height;

    public ScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.width = metrics.widthPixels;
        this.height = metrics.heightPixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
