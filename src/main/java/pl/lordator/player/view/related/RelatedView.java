/*
 * Shows the related-item panel: a title, an optional thumbnail from a configured factory, a
 * countdown next button and a close button. show, hide and the initialize overloads move the panel
 * between hidden, a loading spinner and loaded content. The initialized flag decides which one
 * show displays. The initialize overloads may arrive before or after show; if the spinner is
 * visible, initialization switches to the content itself. Next-button and close actions are
 * forwarded to an OnRelatedViewListener.
 */
package pl.lordator.player.view.related;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.lordator.player.R;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.thumb.ThumbView;
import pl.lordator.player.thumb.ThumbViewFactory;
import pl.lordator.player.util.PlayerUtil;
import pl.lordator.player.util.Releasable;
import pl.lordator.player.util.Uninitializable;

public class RelatedView extends RelativeLayout implements Releasable, Uninitializable, RelatedButton.OnRelatedButtonListener {

    private TextView titleView;
    private RelatedButton nextButton;
    private OnRelatedViewListener listener;

    private ThumbView thumbView;
    private FrameLayout thumbContainer;

    private View progressView;
    private View contentView;

    /**
     * True between an initialize call with content and the next hide, which makes show display
     * content instead of the spinner.
     */
    private boolean initialized;
    /**
     * When false, loaded content stays hidden and no countdown starts; only the spinner is
     * removed.
     */
    private boolean countdownEnabled;

    public RelatedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelatedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.related_view, this);

        thumbContainer = findViewById(R.id.thumb_container);

        titleView = findViewById(R.id.related_title_text_view);
        progressView = findViewById(R.id.related_progress);
        contentView = findViewById(R.id.related_layout);

        nextButton = findViewById(R.id.related_next);
        nextButton.setOnRelatedButtonListener(this);

        View closeButton = findViewById(R.id.related_cancel);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelAction();
                    // Stops the countdown only when a listener exists, since the reset is inside
                    // the null check.
                    nextButton.uninitialize();
                }
            }
        });
    }

    public void setOnRelatedViewListener(OnRelatedViewListener listener) {
        this.listener = listener;
    }

    public void initialize(PlayerConfig config) {
        ThumbViewFactory factory = config.getThumbViewFactory();
        // The thumbnail view is created once and reused on later initializations, even if the
        // config changes.
        if (factory != null && thumbView == null && thumbContainer != null) {
            thumbView = factory.createThumbView(getContext());
            thumbContainer.addView(thumbView.getView());
        }

        loadThumbUrl(config.getThumbUrl());
    }

    public void initialize(boolean countdownEnabled) {
        this.countdownEnabled = countdownEnabled;
        initialized = true;

        // A visible spinner means show already ran before the data arrived, so content is shown
        // now.
        if (progressView.getVisibility() == View.VISIBLE) {
            // related view was in progress state so we need to show loaded content
            showLoadedContent();
        }
    }

    /**
     * @param title            Title of related data.
     * @param thumbUrl         Thumb of related data.
     * @param countdownEnabled If countdown of automatic selection of related item is enabled.
     */
    public void initialize(String title, String thumbUrl, boolean countdownEnabled) {
        // Sets the flags, and possibly shows content, before the title and thumbnail are filled
        // in.
        initialize(countdownEnabled);

        if (titleView != null) {
            titleView.setText(title);
        }

        loadThumbUrl(thumbUrl);
    }

    private void loadThumbUrl(String thumbUrl) {
        if (thumbView != null) {
            thumbView.clear();
            thumbView.setImageUrl(thumbUrl);
            thumbView.show();
        }
    }

    @Override
    public void onRelatedButtonAction() {
        if (listener != null)
            listener.onNextMovieAction();
    }

    public void show() {
        // Before initialization only the spinner is shown; the initialize calls later switch to
        // content.
        if (initialized) {
            showLoadedContent();
        } else {
            // initialize not called yet so we need to set progress as well
            contentView.setVisibility(GONE);
            // The outer view is made visible too, since hide leaves it GONE.
            progressView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        }
    }

    private void showLoadedContent() {
        progressView.setVisibility(GONE);
        setVisibility(VISIBLE);

        // The content and countdown appear together; with countdown disabled the panel shows
        // neither.
        if (countdownEnabled) {
            contentView.setVisibility(VISIBLE);
            nextButton.startCountDownAnimation();
        }
    }

    public void hide() {
        progressView.setVisibility(GONE);
        contentView.setVisibility(GONE);
        setVisibility(GONE);

        // Clearing the title keeps a previous item's text from showing during the next loading
        // state.
        titleView.setText("");

        if (thumbView != null) {
            thumbView.clear();
        }

        // Resetting the flag makes the next show start from the spinner again.
        initialized = false;
    }

    @Override
    public void uninitialize() {
        hide();

        // Stops the next button's countdown and resets its progress to empty.
        PlayerUtil.uninitialize(nextButton);
    }

    @Override
    public void release() {
        // Releases the children first, while the fields still reference them.
        PlayerUtil.release(thumbView, nextButton);

        progressView = null;
        nextButton = null;
        titleView = null;
        thumbView = null;
        thumbContainer = null;
        listener = null;
    }

    public interface OnRelatedViewListener {
        void onCancelAction();

        void onNextMovieAction();
    }
}
