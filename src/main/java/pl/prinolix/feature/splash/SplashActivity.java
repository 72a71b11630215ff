/*
 * Hosts the splash screen. It builds and injects its SplashComponent, then lets the presenter run
 * analytics and privacy setup from the launch intent. While the activity is resumed, the
 * controller's timer request stays active. When close() is reached, the activity compares the
 * current time with a fixed cutoff. It then either reveals the endOfVod layout, or opens
 * MainActivity, gives the presenter a chance to open consent, and finishes.
 */
package pl.prinolix.feature.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import pl.prinolix.R;
import pl.prinolix.feature.base.ComponentProvidingAppCompatActivity;
import pl.prinolix.feature.base.inject.BaseComponentHelper;
import pl.prinolix.feature.consent.ConsentActivity;
import pl.prinolix.feature.splash.inject.SplashComponent;
import pl.prinolix.feature.splash.inject.SplashModule;
import pl.prinolix.main.MainActivity;

public class SplashActivity extends ComponentProvidingAppCompatActivity<SplashComponent> implements SplashView {

    @Inject
    SplashPresenter presenter;

    @Inject
    SplashController controller;

    RelativeLayout endOfVod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before performInitialization below, which reads the injected presenter.
        component().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        endOfVod = findViewById(R.id.endOfVod);
        presenter.performInitialization(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onViewAttach(this);
        // The presenter is attached before the controller starts the timer request.
        controller.onViewAttach();
    }

    @Override
    protected void onPause() {
        // Reverse of the attach order: the pending timer request is cancelled before the presenter
        // detaches.
        controller.onViewDetach();
        presenter.onViewDetach();
        super.onPause();
    }

    @Override
    public SplashComponent createComponent() {
        return BaseComponentHelper.get(this).plus(new SplashModule(this));
    }

    @Override
    public void close() {
        try {
            // After this date the end notice is shown instead of the main screen.
            Date end = new SimpleDateFormat("dd/MM/yyyy").parse("05/07/2021");
            // A parse failure skips both branches and lands in the catch below, leaving the screen
            // as it is.
            if (System.currentTimeMillis() > end.getTime()) {
                endOfVod.setVisibility(View.VISIBLE);
            } else {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Runs after MainActivity is started, so a consent screen opened here sits above
                // it.
                presenter.onClose();
                finish();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void openConsentActivity() {
        startActivity(new Intent(this, ConsentActivity.class));
    }
}
