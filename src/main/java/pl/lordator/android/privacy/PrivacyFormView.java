package pl.lordator.android.privacy;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Base class(must extends) for privacy form implementation.
 */

public abstract class PrivacyFormView extends LinearLayout {

    /**
     * Only a plain Context constructor exists, so subclasses are built in code, not inflated from
     * XML.
     */
    public PrivacyFormView(Context context) {
        super(context);
    }

    /**
     * Show welcome screen to user
     */

    public abstract void showConsentsWelcomeScreen();

    /**
     * Show settings screen to user
     */

    public abstract void showConsentsSettingsScreen();

}
