/*
 * Image view that fulfils ThumbView using Fresco's SimpleDraweeView. The url is loaded through
 * Fresco, show and hide switch visibility, and clear and release both drop the image. The view
 * itself is handed back as its own View.
 */
package pl.prinolix.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import pl.lordator.player.thumb.ThumbView;

/**
 * ThumbView backed by com.facebook.drawee.view.SimpleDraweeView.
 */
public class FrescoThumbView extends SimpleDraweeView implements ThumbView {


    public FrescoThumbView(Context context) {
        this(context, null);
    }

    public FrescoThumbView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrescoThumbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chains down to this one, so each instance scales its image with center
        // crop.
        this.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }


    @Override
    public void setImageUrl(String url) {
        setImageURI(url);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // GONE also gives up the layout space, unlike INVISIBLE.
        setVisibility(View.GONE);
    }

    @Override
    public void clear() {
        setImageResource(0);
    }

    @Override
    public void release() {
        // Releasing does no more than clearing the image.
        clear();
    }

    @Override
    public View getView() {
        return this;
    }
}
