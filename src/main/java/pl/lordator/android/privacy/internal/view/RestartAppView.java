/*
 * A layout showing a message and a bordered restart button, inflated from a layout resource into
 * this view. A click on the button is passed to the registered callback, if there is one. The
 * typeface and theme color setters pass their values on to the child views.
 */
package pl.lordator.android.privacy.internal.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.lordator.privacy.R;

public class RestartAppView extends RelativeLayout {

    private final TextView messageTextView;
    private final ButtonView restartAppButton;
    private RestartAppCallback restartAppCallback;

    public RestartAppView(Context context) {
        this(context, null);
    }

    public RestartAppView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RestartAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before findViewById, or both lookups return null and setting
        // the click listener fails.
        inflate(context, R.layout.privacy_view_restart_app, this);
        messageTextView = findViewById(R.id.message_text);
        restartAppButton = findViewById(R.id.restart_app_button);
        // The listener reads the callback field at click time, so a callback set after
        // construction still takes effect; with none set, clicks do nothing.
        restartAppButton.setOnClickListener(v -> {
            if (restartAppCallback != null) {
                restartAppCallback.onRestartAppClicked();
            }
        });
    }

    public void setRestartAppCallback(RestartAppCallback restartAppCallback) {
        this.restartAppCallback = restartAppCallback;
    }

    public void setTypeface(Typeface typeface) {
        this.messageTextView.setTypeface(typeface);
        this.restartAppButton.setTypeface(typeface);
    }

    public void setThemeColor(int color) {
        this.restartAppButton.setThemeColor(color);
    }

    /**
     * Implemented by the host to react when the user presses the restart button.
     */
    public interface RestartAppCallback {
        void onRestartAppClicked();
    }
}
