package pl.lordator.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player view hosts create, in code or from a layout.
 */
public class PlayerView extends BasePlayerView {

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
