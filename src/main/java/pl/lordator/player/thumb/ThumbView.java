/*
 * Contract for a thumbnail: set an image URL, show, hide, clear and expose its Android view.
 */
package pl.lordator.player.thumb;

import android.view.View;

import pl.lordator.player.util.Releasable;

public interface ThumbView extends Releasable {

    void setImageUrl(String url);

    void show();

    void hide();

    void clear();

    View getView();
}
