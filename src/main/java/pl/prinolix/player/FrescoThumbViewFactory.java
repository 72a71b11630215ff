/*
 * Supplies a new FrescoThumbView on each call wherever a ThumbViewFactory is expected.
 */
package pl.prinolix.player;

import android.content.Context;

import pl.lordator.player.thumb.ThumbView;
import pl.lordator.player.thumb.ThumbViewFactory;

public class FrescoThumbViewFactory implements ThumbViewFactory {

    @Override
    public ThumbView createThumbView(Context context) {
        return new FrescoThumbView(context);
    }
}
