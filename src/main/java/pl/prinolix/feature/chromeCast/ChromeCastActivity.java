/*
 * Starts casting one title to a Cast receiver: it builds its dependency component, binds its views
 * and hands control to the presenter, which calls back through the ChromeCastView methods
 * implemented here. Start-up runs when the window is attached, while the presenter listens for
 * Cast session events only between onResume and onPause. Depending on the presenter's choice, the
 * screen shows a device chooser, a dialog to pick the main or alternative video, an error toast,
 * or moves on to the expanded controls screen.
 */
package pl.prinolix.feature.chromeCast;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.mediarouter.media.MediaRouteSelector;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.cast.framework.CastButtonFactory;

import pl.prinolix.R;
import pl.prinolix.feature.base.ComponentProvidingFragmentActivity;
import pl.prinolix.feature.base.inject.BaseComponentHelper;
import pl.prinolix.feature.chromeCast.inject.ChromeCastComponent;
import pl.prinolix.feature.chromeCast.inject.ChromeCastModule;
import pl.prinolix.feature.googleAnalytics.GoogleAnalyticsValues;

public class ChromeCastActivity extends ComponentProvidingFragmentActivity<ChromeCastComponent>
        implements ChromeCastView {

    @BindView(R.id.media_route_button)
    MediaRouteButton mMediaRouteButton;
    /**
     * Not bound by ButterKnife; it is filled by the injection in onCreate, through
     * ChromeCastActivity_MembersInjector.
     */
    ChromeCastPresenter presenter;
    @BindView(R.id.chrome_cast_progress)
    ProgressBar progressBar;
    @BindView(R.id.chrome_cast_background)
    SimpleDraweeView backgroundImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so presenter is already set when any later
        // lifecycle method reaches it.
        component().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chrome_cast);
        ButterKnife.bind(this);
        // Lets the Cast framework manage this route button, including the device picker it opens
        // when tapped.
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mMediaRouteButton);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Start-up reads the launching intent and may open the route chooser or the movie-type
        // dialog straight away.
        presenter.performInitialization(getIntent());
    }

    /**
     * No id is given here; the close button's click is wired to this method by
     * ChromeCastActivity_ViewBinding.
     */
    @OnClick
    public void close(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is a session listener only while the screen is resumed, so session events
        // that arrive while it is paused are not handled here.
        presenter.onViewAttach(this);
    }

    @Override
    protected void onPause() {
        // Detaches before super.onPause, the reverse of the attach order in onResume.
        presenter.onViewDetach();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter unregister its remote media callback, if it registered one.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public ChromeCastComponent createComponent() {
        // Extends the app-wide component with this screen's module and passes this activity to the
        // module.
        return BaseComponentHelper.get(this).plus(new ChromeCastModule(this));
    }

    @Override
    public void setBackgroundPhoto(String backgroundImageUrl) {
        backgroundImage.setImageURI(Uri.parse(backgroundImageUrl));
    }

    @Override
    public void onError() {
        // Hides the spinner shown by showProgressBar and records an error event for analytics.
        Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
        progressBar.setVisibility(View.GONE);
        presenter.sendAnalyticsEvent(GoogleAnalyticsValues.ERROR.value());
    }

    @Override
    public void showMediaRouteChooser() {
        // Limits the chooser to routes that offer the live video or remote playback control
        // categories.
        MediaRouteSelector mediaRouteSelector = new MediaRouteSelector.Builder()
                .addControlCategory("android.media.intent.category.LIVE_VIDEO")
                .addControlCategory("android.media.intent.category.REMOTE_PLAYBACK")
                .build();

        MediaRouteChooserDialog mMediaRouteChooserDialog = new MediaRouteChooserDialog(this);
        mMediaRouteChooserDialog.setRouteSelector(mediaRouteSelector);
        mMediaRouteChooserDialog.show();
    }

    @Override
    public void openExpandedControlsActivity() {
        presenter.sendAnalyticsEvent(GoogleAnalyticsValues.OPENED_CONTROL_SCREEN.value());
        Intent intent = new Intent(this, ExpandedControlsActivity.class);
        startActivity(intent);
        // Finishing after the controls screen starts means Back does not return to this casting
        // screen.
        finish();
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMovieTypeDialog(String videoType) {
        // The dialog cannot be cancelled, so the user must choose. The positive button, labelled
        // with the given type, loads the main video; the negative button, labelled subtitles,
        // loads the alternative one. switchMovieType must run before loadMediaClient because
        // setVideoData reads the flag it sets.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.choose_movie_type))
                .setCancelable(false)
                .setPositiveButton(videoType, (dialog, which) -> {
                    presenter.switchMovieType(false);
                    presenter.loadMediaClient();
                })
                .setNegativeButton(getResources().getString(R.string.subtitles), (dialog, which) -> {
                    presenter.switchMovieType(true);
                    presenter.loadMediaClient();
                })
                .show();
    }

    @Override
    public void close() {}
}
