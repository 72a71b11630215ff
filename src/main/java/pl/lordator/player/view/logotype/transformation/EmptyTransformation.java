/*
 * Returns each logo bitmap unchanged. The factory falls back to it for any logotype type without
 * its own scaling rule, and it is named "empty".
 */
package pl.lordator.player.view.logotype.transformation;

import android.graphics.Bitmap;

public class EmptyTransformation extends LogotypeTransformation {
    protected EmptyTransformation(int screenWidth, int screenHeight) {
        super(screenWidth, screenHeight);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        return source;
    }

    @Override
    protected String getName() {
        return "empty";
    }
}
