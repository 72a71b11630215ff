/*
 * Scales a provider logo by screen width divided by 750, and recycles the source unless the same
 * instance comes back.
 */
package pl.lordator.player.view.logotype.transformation;

import android.graphics.Bitmap;

public class ProviderTransformation extends LogotypeTransformation {
    protected ProviderTransformation(int screenWidth, int screenHeight) {
        super(screenWidth, screenHeight);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap transformed = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * getScale()), (int) (source.getHeight() * getScale()), false);
        if (transformed != source) {
            source.recycle();
        }
        return transformed;
    }

    private float getScale() {
        // A 1080-pixel-wide screen gives 1.44, so a 100x40 logo becomes 144x57 after truncation.
        return getScreenWidth() / 750f;
    }

    @Override
    protected String getName() {
        return "provider";
    }
}
