/*
 * Scales a product placement logo so its area is about 5.2% of the screen area, keeps its aspect
 * ratio, and recycles the source when a new bitmap is returned.
 */
package pl.lordator.player.view.logotype.transformation;

import android.graphics.Bitmap;

public class ProductPlacementTransformation extends LogotypeTransformation {
    protected ProductPlacementTransformation(int screenWidth, int screenHeight) {
        super(screenWidth, screenHeight);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        double screenSize = getScreenWidth() * getScreenHeight();
        double logoSize = (float) screenSize * 0.052f;
        int bitmapWidth = source.getWidth();
        int bitmapHeight = source.getHeight();
        // Solves w*h = logoSize with h = w*bitmapHeight/bitmapWidth. A 1920x1080 screen gives
        // logoSize of about 107827, so a 200x100 logo becomes 464x232.
        int newWidth = (int) Math.sqrt(logoSize * (double) bitmapWidth / (double) bitmapHeight);
        int newHeight = (int) ((double) newWidth * ((double) bitmapHeight / (double) bitmapWidth));
        // A side truncated to zero would make createScaledBitmap throw, so the original is kept
        // instead.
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
        return "product_placement";
    }
}
