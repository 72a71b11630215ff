/*
 * Default thumbnail factory, producing an ImageThumbView for the given context.
 */
package pl.lordator.player.thumb;

import android.content.Context;

public class PlayerThumbViewFactory implements ThumbViewFactory {

    @Override
    public ThumbView createThumbView(Context context) {
        return new ImageThumbView(context);
    }
}
