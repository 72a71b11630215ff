/*
 * Scales a rating icon by screen width divided by 2000. It keeps the original when either scaled
 * side would truncate to zero, and recycles the source once a distinct bitmap is made.
 */
package pl.lordator.player.view.logotype.transformation;

import android.graphics.Bitmap;

public class RatingTransformation extends LogotypeTransformation {
    protected RatingTransformation(int screenWidth, int screenHeight) {
        super(screenWidth, screenHeight);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // A 1080-pixel-wide screen gives 0.54, which turns a 100x100 icon into 54x54.
        double scale = getScreenWidth() / 2000D;
        int newWidth = (int) (source.getWidth() * scale);
        int newHeight = (int) (source.getHeight() * scale);
        if (newWidth == 0 || newHeight == 0) {
            return source;
        }
        Bitmap transformed = Bitmap.createScaledBitmap(source, newWidth, newHeight, false);
        if (transformed != source) {
            source.recycle();
        }
        return transformed;
    }

    @Override
    protected String getName() {
        return "rating";
    }
}
