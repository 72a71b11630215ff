/*
 * Thumbnail view backed by an image: it loads a picture from a URL into itself, center-cropped,
 * and toggles its own visibility. Loading uses memory caching with disc caching off, and null or
 * empty URLs are ignored so the previous image stays. Releasing only clears the drawable, and
 * getView returns the view itself so callers can add it to a layout directly.
 */
package pl.lordator.player.thumb;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import pl.lordator.player.util.Releasable;
import pl.lordator.player.util.image.ImageProvider;

public class ImageThumbView extends ImageView implements ThumbView, Releasable {

    public ImageThumbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set in the constructor the other two delegate to, so every construction path crops to
        // fill.
        this.setScaleType(ScaleType.CENTER_CROP);
    }

    public ImageThumbView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageThumbView(Context context) {
        this(context, null);
    }

    @Override
    public void setImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            new ImageProvider(getContext(), url)
                    .withDiscCaching(false)
                    .withMemoryCaching(true)
                    .into(this);
        }
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        // GONE rather than INVISIBLE, so the hidden thumbnail takes no layout space.
        setVisibility(GONE);
    }

    @Override
    public void clear() {
        // Resource id 0 sets no image, removing the current drawable.
        setImageResource(0);
    }

    @Override
    public void release() {
        clear();
    }

    @Override
    public View getView() {
        return this;
    }
}
