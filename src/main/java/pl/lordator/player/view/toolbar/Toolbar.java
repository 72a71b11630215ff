/*
 * Player toolbar row that inflates R.layout.toolbar into itself when constructed and keeps its
 * title, back and quality views. Clicks on the cast, quality, subtitles and back views become
 * calls on one OnToolbarListener, chosen by view id. Clicks are ignored while no listener is set.
 */
package pl.lordator.player.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.lordator.player.R;

public class Toolbar extends LinearLayout implements View.OnClickListener {

    /**
     * Holds a single listener; a later setOnToolbarListener call replaces the earlier one.
     */
    private OnToolbarListener toolbarListener;
    private TextView titleView;
    private ImageView backButton;
    private View qualityButton;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public void setOnToolbarListener(OnToolbarListener toolbarListener) {
        this.toolbarListener = toolbarListener;
    }

    private void init(Context context) {
        // Inflates with this as parent, so the layout's views become children of this LinearLayout
        // and the findViewById calls below can reach them.
        inflate(context, R.layout.toolbar, this);

        setGravity(Gravity.CENTER_VERTICAL);

        titleView = findViewById(R.id.toolbar_title);
        backButton = findViewById(R.id.toolbar_back);
        qualityButton = findViewById(R.id.toolbar_ic_high_quality);

        bindClickListeners();
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setBackButtonVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button also gives up its space in the row.
        backButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setQualityButtonVisibility(boolean visible) {
        qualityButton.setVisibility(visible ? VISIBLE : GONE);
    }

    private void bindClickListeners() {
        // All four views share this toolbar as click listener; onClick tells them apart by view
        // id.
        findViewById(R.id.toolbar_ic_cast).setOnClickListener(this);
        findViewById(R.id.toolbar_ic_high_quality).setOnClickListener(this);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.toolbar_ic_subtitles).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (toolbarListener != null) {
            final int id = v.getId();
            if (id == R.id.toolbar_ic_cast) {
                toolbarListener.castClickedAction();
            } else if (id == R.id.toolbar_ic_high_quality) {
                toolbarListener.qualityClickedAction();
            } else if (id == R.id.toolbar_ic_subtitles) {
                toolbarListener.subtitlesAudioClickedAction();
            } else if (id == R.id.toolbar_back) {
                toolbarListener.backClickedAction();
            }
        }
    }

    /**
     * Callbacks for the four clickable toolbar views, one method per view.
     */
    public interface OnToolbarListener {
        void castClickedAction();

        void qualityClickedAction();

        void subtitlesAudioClickedAction();

        void backClickedAction();
    }
}
