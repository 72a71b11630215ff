/*
 * Hosts the React Native screen registered as "VoD" and wires it into dependency injection.
 * onCreate fills the presenter and controller from the component built by createComponent, then
 * passes the launch intent to the presenter. onNewIntent stores the new intent and passes it on
 * the same way, so notification-open analytics fire for both fresh and repeated launches. onStart
 * opens a Branch session with the current intent's data URI, and activity results go on to the
 * application's callback manager.
 */
package pl.prinolix.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import io.branch.rnbranch.RNBranchModule;

import javax.inject.Inject;

import pl.prinolix.MainApplication;
import pl.prinolix.R;
import pl.prinolix.VoDReactActivityDelegate;
import pl.prinolix.feature.base.ComponentProvidingReactActivity;
import pl.prinolix.feature.base.inject.BaseComponentHelper;
import pl.prinolix.main.inject.MainComponent;
import pl.prinolix.main.inject.MainModule;

public class MainActivity extends ComponentProvidingReactActivity<MainComponent> implements MainView {

    @Override protected String getMainComponentName() {
        return "VoD";
    }

    @Inject MainPresenter presenter;
    @Inject MainController controller;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Runs first so that presenter is set before onIntentReceived uses it below.
        component().inject(this);
        super.onCreate(savedInstanceState);
        presenter.onIntentReceived(getIntent());
        activityOrientation();
    }

    @Override protected void onStart() {
        super.onStart();

        RNBranchModule.initSession(getIntent().getData(), this);
    }

    @Override public MainComponent createComponent() {
        return BaseComponentHelper.get(this)
            .plus(new MainModule(this));
    }

    @Override public void close(){
       //Not used in MainActivity

    }

    @Override public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent from now on, which is also what onStart
        // reads for the Branch session.
        setIntent(intent);
        presenter.onIntentReceived(getIntent());
    }

    @Override protected ReactActivityDelegate createReactActivityDelegate() {
        return new VoDReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected ReactRootView createRootView() {
                // Replaces the default root view with one from the gesture handler library, so its
                // gestures work inside the React tree.
                return new RNGestureHandlerEnabledRootView(MainActivity.this);
            }
        };
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called after the base class has handled the result, so both React and the callback
        // manager see every result.
        MainApplication.getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    private void activityOrientation() {
        // When portrait_only is false the activity turns with any sensor orientation; when true
        // nothing is requested here, so the default orientation stays.
        if (!getResources().getBoolean(R.bool.portrait_only)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }
}
