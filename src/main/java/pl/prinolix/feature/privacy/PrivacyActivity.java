/*
 * Hosts the privacy library's consent form full-screen and closes itself once PrivacyWrapper
 * reports that consents are settled. onCreate injects the wrapper, registers the activity as a
 * wrapper listener and attaches the form view on either the welcome or the settings screen. The
 * listener callback initialize calls finish. onDestroy detaches the form and unregisters the
 * listener.
 */
package pl.prinolix.feature.privacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import pl.lordator.android.privacy.PrivacyFormView;
import pl.prinolix.R;
import pl.prinolix.feature.base.ComponentProvidingAppCompatActivity;
import pl.prinolix.feature.base.inject.BaseComponentHelper;

public class PrivacyActivity extends ComponentProvidingAppCompatActivity<PrivacyComponent> implements PrivacyWrapper.PrivacyWrapperCallback {
    PrivacyWrapper privacyWrapper;
    private PrivacyFormView privacyFormView;

    public static Intent createIntent(Activity activity, boolean showWelcome) {
        final Intent intent = new Intent(activity, PrivacyActivity.class);
        // This key must match the one read in shouldShowWelcomeScreen.
        intent.putExtra("show_welcome_screen", showWelcome);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so that privacyWrapper is set before the rest of
        // onCreate uses it.
        component().inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.content);
        privacyWrapper.initialize(this);
        privacyFormView = privacyWrapper.getPrivacyFormView();
        // A null view means the privacy library is unavailable, and in that case initialize above
        // has already called finish through the listener callback.
        if (privacyFormView == null) return;
        privacyFormView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Android refuses to add a view that already has a parent, so the form is detached first;
        // this clears every child of the old parent, not only the form.
        removeParent();
        linearLayout.addView(privacyFormView);
        if (shouldShowWelcomeScreen()) {
            privacyFormView.showConsentsWelcomeScreen();
        } else {
            privacyFormView.showConsentsSettingsScreen();
        }
    }

    private boolean shouldShowWelcomeScreen() {
        // A missing intent or missing extras give false and the settings screen; extras without
        // the key give the default true.
        return getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().getBoolean("show_welcome_screen", true);
    }

    @Override
    public void initialize() {
        finish();
    }

    @Override
    public PrivacyComponent createComponent() {
        return BaseComponentHelper.get(this).plus(new PrivacyModule(this));
    }

    @Override
    protected void onDestroy() {
        removeParent();
        ((LinearLayout) findViewById(R.id.content)).removeAllViews();
        privacyFormView = null;
        // Removes this activity from the wrapper's listeners so that a later drain does not call
        // finish on a destroyed instance.
        privacyWrapper.release(this);
        super.onDestroy();
    }

    private void removeParent() {
        if (privacyFormView != null && privacyFormView.getParent() != null)
            ((ViewGroup) privacyFormView.getParent()).removeAllViews();
    }
}
