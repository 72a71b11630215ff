/*
 * The native view behind the RNPlayer component. It owns one library PlayerView, created from the
 * current PlayerConfigModel when canPlay() holds and released otherwise. Creating the player
 * registers this view in the shared players map under mvpId and adds the player as a child. It
 * also starts a device-orientation listener and an observer on the system auto-rotate setting,
 * which together turn landscape into fullscreen. Host lifecycle callbacks resume, pause or release
 * the player, and an RxBus subscription releases it on a cast state change. Fullscreen toggles and
 * movie ends are sent to JavaScript as events. switchMovieType recreates the player on the
 * alternate stream at the current position.
 */
package pl.prinolix.player;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import org.json.JSONArray;

import pl.lordator.player.PlayerListener;
import pl.lordator.player.PlayerView;
import pl.lordator.player.VideoInfo;
import pl.lordator.player.config.ConsentConfig;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.config.VodConfig;
import pl.lordator.player.playlist.item.MessageItem;
import pl.lordator.player.track.model.VideoType;
import pl.prinolix.MainApplication;
import pl.prinolix.feature.base.inject.BaseComponentHelper;
import pl.prinolix.feature.chromeCast.ChromeCastStates;
import pl.prinolix.feature.player.controller.PlayersMap;
import pl.prinolix.feature.privacy.ConsentProvider;
import pl.prinolix.feature.privacy.PrivacyWrapper;
import pl.prinolix.utils.AdsSite;

import timber.log.Timber;

public class ReactPlayerView extends FrameLayout implements LifecycleEventListener, PlayerListener {

    private ThemedReactContext themedReactContext;
    private PlayersMap playersMap;
    private PlayerView playerView;
    private OrientationEventListener orientationListener;
    private ContentObserver systemSettingsChangeObserver;
    private ContentResolver contentResolver;
    private SharedPreferences sharedPreferences;
    private PlayerConfigModel playerConfigModel;

    /**
     * Fullscreen state as last set by the orientation listener, so the listener acts only when the
     * state changes.
     */
    private boolean fullScreen;
    /**
     * Set by switchMovieType. Once true, initialize uses the switched stream and the saved
     * position, and forces autoplay.
     */
    private boolean movieTypeSwitched;
    private boolean subtitlesMovieType;
    /**
     * Playback position captured from getMainStreamTime at the last switch.
     */
    private int seekTimeInterval;

    private final PrivacyWrapper privacyWrapper;

    public ReactPlayerView(Context context) {
        this(context, null);
    }

    public ReactPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReactPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be the ThemedReactContext that React Native passes to view managers;
        // any other context fails this cast.
        this.themedReactContext = ((ThemedReactContext) context);
        this.themedReactContext.addLifecycleEventListener(this);
        this.playersMap = ((MainApplication) context.getApplicationContext()).component().playersMap();
        this.privacyWrapper = BaseComponentHelper.get(context).privacyWrapper();
        this.sharedPreferences = BaseComponentHelper.get(context).sharedPreferences().getSharedPreferences();
        // Registering with RxBus enables getState; onHostDestroy unregisters.
        RxBus.get().register(this);
    }

    private void initializeWhenReady() {
        // A missing model, or one that fails canPlay, tears down any existing player instead of
        // building one.
        if (playerConfigModel == null || !playerConfigModel.canPlay()) {
            releaseIfExist();
        } else {
            initialize();
        }
    }

    public void initialize() {
        playerView = new PlayerView(getContext());
        // The root view of the current activity receives this player's fullscreen requests.
        playerView.setPlayerRootView(ReactPlayerRootView.findView(themedReactContext.getCurrentActivity()));
        // Registered under the configured mvpId even when the subtitles stream is being played.
        playersMap.addPlayer(playerConfigModel.mvpId(), this);
        String mvpId = playerConfigModel.mvpId();
        boolean autoPlay = playerConfigModel.autoPlay();
        boolean keepWatching = playerConfigModel.keepWatching();
        int seekTimeInterval = playerConfigModel.seekTimeInterval();
        // After a switch, plays mvpIdSubtitles when subtitlesMovieType is true and mvpId
        // otherwise. It resumes from the saved position and forces autoplay and keepWatching, so
        // playback continues without user input.
        if (movieTypeSwitched) {
            mvpId = subtitlesMovieType ? playerConfigModel.mvpIdSubtitles() : mvpId;
            seekTimeInterval = this.seekTimeInterval;
            autoPlay = keepWatching = true;
        }

        PlayerConfig.Builder builder = new PlayerConfig.Builder("1", "1746213", AdsSite.getTarget(),
                playerConfigModel.adsArea(), mvpId)
                .withGemius("https://gapl.hit.gemius.pl", "GEMIUS_IDENTIFIER_PLACEHOLDER", playerConfigModel.gemiusPlayerId())
                .withThumbViewFactory(new FrescoThumbViewFactory())
                .withThumbUrl(playerConfigModel.thumbUrl())
                .withMediaControllerVisible(true)
                .withDescriptionUrl(playerConfigModel.descriptionUrl())
                .withKeepWatching(keepWatching)
                .withUnmuteOnFullscreen(false)
                .withAutoplay(autoPlay)
                .withAppVersion(playerConfigModel.appVersion());
        // The player is first initialized with this configuration and with this view as its
        // listener. The options added below go into the same builder and are applied by the second
        // initialize call.
        playerView.initialize(builder.build(), this);

        builder.withGemius("https://gapl.hit.gemius.pl", "GEMIUS_IDENTIFIER_PLACEHOLDER", playerConfigModel.gemiusPlayerId());

        // A DRM client id is set only when the model has one.
        if (playerConfigModel.drmClientId() != null) {
            builder.withClientId(playerConfigModel.drmClientId());
        }

        // The seek position is applied only with autoplay. For example, a switch made at a current
        // time of 42000 passes 42000 here, while a setup without autoplay ignores
        // seekTimeInterval.
        if (autoPlay) {
            builder.withSeek(seekTimeInterval);
        }

        // Ads are always enabled and one event type is always disabled. Internal analytics and
        // personalized ads follow the user's stored consent, as read by ConsentProvider.
        ConsentConfig consentConfig = new ConsentConfig.Builder()
                .withAdsEnabled(true)
                .withGemiusEventsEnabled(false)
                .withKropkaEventsEnabled(ConsentProvider.isInternalAnalyticsEnabled(sharedPreferences, privacyWrapper))
                .withMediaStatsEnabled(ConsentProvider.isInternalAnalyticsEnabled(sharedPreferences, privacyWrapper))
                .withPersonalizedAdsEnabled(ConsentProvider.canShowPersonalizedAds(sharedPreferences, privacyWrapper))
                .build();
        builder.withConsentConfig(consentConfig);

        builder.withDfpSlot(playerConfigModel.dfpSlot());
        builder.withRelated(false);
        // If parsing the keywords or building the VodConfig throws, the error is logged and the
        // player is still initialized, without a VodConfig.
        try {
            JSONArray jsonKeywords = new JSONArray(playerConfigModel.keywords());
            String[] keywords = new String[jsonKeywords.length()];
            for (int i = 0; i < keywords.length; i++) {
                keywords[i] = jsonKeywords.optString(i);
            }
            builder.withVodConfig(new VodConfig(
                    playerConfigModel.videoTitle(),
                    playerConfigModel.seriesTitle(),
                    playerConfigModel.seriesNumber(),
                    keywords
            ));
        } catch (Exception ex) {
            Timber.e(ex, "Fail to add VodConfig to Player");
        }

        playerView.initialize(builder.build());

        // Adds the player view as a child. The posted runnable then re-measures and lays out this
        // view at its current bounds on a later frame.
        addView(playerView);
        post(measureLayoutRunnable());
        // Order matters: initializeOrientationListener sets contentResolver, which the settings
        // observer then registers with.
        initializeOrientationListener();
        initializeSystemSettingsObserver();
    }

    public void initializeSystemSettingsObserver() {
        final Uri uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);

        // The Handler is bound to the calling thread's looper, and onChange runs on it.
        systemSettingsChangeObserver = new ContentObserver(new Handler()) {

            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // Enables or disables the orientation listener whenever the auto-rotate setting
                // changes.
                checkOrientationListenerSettings();
            }

            @Override
            public boolean deliverSelfNotifications() {
                return true;
            }
        };

        contentResolver.registerContentObserver(uri, false, systemSettingsChangeObserver);
    }

    public void initializeOrientationListener() {
        contentResolver = getContext().getContentResolver();
        orientationListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_GAME) {

            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation != ORIENTATION_UNKNOWN) {
                    // The portrait bands (350 to 10 and 170 to 190 degrees) leave fullscreen, and
                    // the landscape bands (80 to 100 and 260 to 280) enter it; angles in between
                    // change nothing. Example: at 95 degrees while not fullscreen, fullScreen
                    // becomes true and the player is asked to go fullscreen; at 30 degrees the
                    // state is kept.
                    if (fullScreen && (orientation >= 350 || orientation < 10 || (orientation >= 170 && orientation < 190))) {
                        fullScreen = false;
                        setFullScreen(fullScreen);
                    } else if (!fullScreen && ((orientation >= 80 && orientation < 100) || (orientation >= 260 && orientation < 280))) {
                        fullScreen = true;
                        setFullScreen(fullScreen);
                    }
                }
            }
        };
        checkOrientationListenerSettings();
    }

    public void checkOrientationListenerSettings() {
        // The listener runs only when the device can report orientation and auto-rotate is on. An
        // unset setting reads as 0 and counts as off.
        if (orientationListener.canDetectOrientation()
                && Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * Does nothing before a player exists.
     */
    public void setFullScreen(boolean fullScreen) {
        if (playerView != null) {
            playerView.setFullscreen(fullScreen);
        }
    }

    /**
     * Requires an existing player, unlike the calls below.
     */
    public int getCurrentTime() {
        return playerView.getMainStreamTime();
    }

    public void resume() {
        if (playerView != null) {
            playerView.resume();
        }
    }

    public void pause() {
        if (playerView != null) {
            playerView.pause();
        }
    }

    public void stop() {
        if (playerView != null) {
            playerView.stop();
        }
    }

    /**
     * Unregistering the observer needs both references, since contentResolver is set only once
     * initialize has run.
     */
    public void release() {
        if (playerView != null) {
            playerView.release();
        }

        if (orientationListener != null) {
            orientationListener.disable();
        }

        if (systemSettingsChangeObserver != null && contentResolver != null) {
            contentResolver.unregisterContentObserver(systemSettingsChangeObserver);
        }
    }

    /**
     * Stops playback before releasing the player, the orientation listener and the settings
     * observer.
     */
    public void releaseIfExist() {
        stop();
        release();
    }

    void setPlayerConfigModel(PlayerConfigModel playerConfigModel) {
        this.playerConfigModel = playerConfigModel;
        initializeWhenReady();
    }

    /**
     * Each call toggles between the two streams: the first plays mvpIdSubtitles, the second plays
     * mvpId again. Each switch starts from the position read just before the old player is
     * released.
     */
    public void switchMovieType() {
        movieTypeSwitched = true;
        subtitlesMovieType = !subtitlesMovieType;
        seekTimeInterval = getCurrentTime();
        releaseIfExist();
        initializeWhenReady();
    }

    @Override
    public void onHostResume() {
        resume();
    }

    @Override
    public void onHostPause() {
        pause();
    }

    @Override
    public void onHostDestroy() {
        // Detaches from React and RxBus before releasing, so lifecycle and bus callbacks stop
        // reaching this view.
        themedReactContext.removeLifecycleEventListener(this);
        themedReactContext = null;
        RxBus.get().unregister(this);
        release();
    }

    @Override
    public void onPlayerCreated(PlayerConfig playerConfig) {
        // no-op
    }

    @Override
    public void onPlayerDestroyed() {
        // no-op
    }

    @Override
    public void onVideoStartBuffering() {
        // no-op
    }

    @Override
    public void onVideoInfoPrepared(VideoInfo videoInfo) {
        // no-op
    }

    @Override
    public void onVideoStarted(VideoInfo videoInfo) {
        // Re-runs layout once playback starts.
        post(measureLayoutRunnable());
    }

    @Override
    public void onVideoProgressChanged(int currentProgressInMillis, int videoDurationInMillis) {
        // no-op
    }

    @Override
    public void onVideoEndBuffering() {
        // no-op
    }

    @Override
    public void onVideoPaused(VideoInfo videoInfo) {
        // no-op
    }

    @Override
    public void onVideoResumed(VideoInfo videoInfo) {
        // no-op
    }

    @Override
    public void onVideoStopped(VideoInfo videoInfo) {
        // no-op
    }

    @Override
    public void onVideoSkipped(VideoInfo videoInfo) {
        // no-op
    }

    /**
     * Builds a new runnable on each call. It measures this view at exactly its current width and
     * height and lays it out at its current position, so the player child is laid out on the
     * posted frame.
     */
    private Runnable measureLayoutRunnable() {
        return () -> {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        };
    }

    @Override
    public void onVideoEnded(VideoInfo videoInfo) {
        // Only the MOVIE video type leaves fullscreen and notifies JavaScript; other types end
        // without any event.
        if (videoInfo.getVideoType().equals(VideoType.MOVIE)) {
            setFullScreen(false);
            WritableMap event = Arguments.createMap();
            // Sent as movieEnded with an empty payload, which the manager maps to onMovieEnd.
            themedReactContext
                    .getJSModule(RCTEventEmitter.class)
                    .receiveEvent(getId(), "movieEnded", event);
        }
    }

    @Override
    public void onVideoResolutionChange(int videoWidth, int videoHeight) {
        // no-op
    }

    @Override
    public void onVideoBitrateChange(int videoBitrate) {
        // no-op
    }

    @Override
    public void onFullScreenToggled(boolean fullScreen) {
        post(measureLayoutRunnable());
        // The fullScreen boolean reaches JavaScript through onFullScreen.
        WritableMap event = Arguments.createMap();
        event.putBoolean("fullScreen", fullScreen);
        themedReactContext
                .getJSModule(RCTEventEmitter.class)
                .receiveEvent(getId(), "fullScreenToggled", event);
    }

    @Override
    public void onAudioToggled(boolean audioMuted) {
        // no-op
    }

    @Override
    public void closeActivity() {
        // no-op
    }

    @Override
    public void onPlayerViewSizeChange(int width, int height) {
        post(measureLayoutRunnable());
    }

    @Override
    public void showMessage(MessageItem messageItem) {
        // Shows the message in the current activity.
        messageItem.show(themedReactContext.getCurrentActivity());
    }

    /**
     * RxBus delivers Integer states here. When the state equals the connected value of
     * ChromeCastStates, the local player is released.
     */
    @Subscribe
    public void getState(Integer state) {
        if (state.intValue() == ChromeCastStates.GCKCastStateConnected.value()) {
            releaseIfExist();
        }
    }
}
