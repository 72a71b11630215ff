package pl.lordator.player.util.image;

import android.graphics.Bitmap;

/**
 * Changes a loaded image before it is shown. The name tells cached results apart.
 */
public interface ImageTransformation {

    Bitmap transform(Bitmap source);

    String getTransformationName();
}
