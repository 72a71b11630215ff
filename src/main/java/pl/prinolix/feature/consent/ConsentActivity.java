/*
 * Screen where the user accepts or denies consents and reads the privacy policy text. Button
 * clicks are forwarded to ConsentPresenter, which calls back through the ConsentView methods.
 * Those callbacks can show the policy, finish the screen, ask the user to close the app, or
 * relaunch the process.
 */
package pl.prinolix.feature.consent;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.prinolix.R;
import pl.prinolix.feature.base.ComponentProvidingAppCompatActivity;
import pl.prinolix.feature.base.inject.BaseComponentHelper;
import pl.prinolix.feature.consent.inject.ConsentComponent;
import pl.prinolix.feature.consent.inject.ConsentModule;
import pl.prinolix.feature.webView.WebViewActivity;

public class ConsentActivity extends ComponentProvidingAppCompatActivity<ConsentComponent> implements ConsentView {

    @BindView(R.id.policy_text)
    TextView policyTextView;

    /**
     * Identifies the PendingIntent used for the relaunch; FLAG_CANCEL_CURRENT replaces any earlier
     * one with this code.
     */
    private final int requestCode = 123456;

    @OnClick
    public void acceptConsents() {
        presenter.onConsentChange(true);
    }

    @OnClick
    public void dennyConsents() {
        presenter.onConsentChange(false);
    }

    @OnClick
    public void showPolicy() {
        Intent webView = new Intent(this, WebViewActivity.class);
        // WebViewActivity reads the page address from the extra keyed by ConsentKeys.URL.
        webView.putExtra(ConsentKeys.URL.value(), "https://privacy-policy.example/index.html");
        startActivity(webView);
    }

    @Inject
    ConsentPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is injected first because onViewAttach below needs it.
        component().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);
        // Binding happens after setContentView so that the views exist; it also precedes
        // onViewAttach, whose policy callback writes to policyTextView.
        ButterKnife.bind(this);
        presenter.onViewAttach(this);
    }

    @Override
    public ConsentComponent createComponent() {
        return BaseComponentHelper.get(this).plus(new ConsentModule(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching disposes the pending policy request, so its callbacks do not reach a destroyed
        // activity.
        presenter.onViewDetach();
    }

    @Override
    public void onGetPolicySuccess(String privacy) {
        // The policy text arrives as HTML and is rendered as styled text.
        policyTextView.setText(Html.fromHtml(privacy));
    }

    @Override
    public void onGetPolicyError() {
        Toast.makeText(this, R.string.privacy_error, Toast.LENGTH_LONG).show();
        // The screen is useless without the policy text, so it closes after the toast.
        finish();
    }

    @Override
    public void restartApp() {
        // Schedule a relaunch of the app shortly after the current process is killed
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, getPackageManager().getLaunchIntentForPackage(getPackageName()), PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC alarms fire at wall-clock time; 100 ms from now lets System.exit end the process
        // before the launch intent is delivered.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        System.exit(0);
    }

    @Override
    public void showCloseDialog() {
        // Not cancelable, so the only way out is the button, which ends the process.
        new AlertDialog.Builder(this)
                .setTitle(R.string.statement)
                .setMessage(R.string.reset_app)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> System.exit(0))
                .setCancelable(false)
                .show();
    }

    @Override
    public void close() {
        //placeholder for view lifecycle implementation
    }

    @Override
    public void closeActivity() {
        finish();
    }
}
