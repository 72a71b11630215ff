/*
 * Builds player settings from a parcelable config in the intent and the stored consents, then
 * starts the player view with a listener. The player follows the activity's lifecycle. The
 * listener posts each progress change on the bus as JSON holding the movie time and id, finishes
 * the activity when asked to close, and shows player messages on this screen.
 */
package pl.prinolix.feature.tvPlayer;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

import pl.lordator.player.NullPlayerListener;
import pl.lordator.player.PlayerListener;
import pl.lordator.player.PlayerView;
import pl.lordator.player.config.ConsentConfig;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.playlist.item.MessageItem;
import pl.prinolix.R;
import pl.prinolix.feature.base.inject.BaseComponent;
import pl.prinolix.feature.base.inject.BaseComponentHelper;
import pl.prinolix.feature.privacy.ConsentProvider;
import pl.prinolix.feature.privacy.PrivacyWrapper;
import pl.prinolix.module.tvPlayer.TvPlayerConfigKeys;
import pl.prinolix.player.FrescoThumbViewFactory;
import pl.prinolix.player.PlayerConfigModel;
import pl.prinolix.utils.AdsSite;

import timber.log.Timber;

/**
 * Full-screen player for the PlayerConfigModel in the "tvModule" extra. While it plays it posts
 * the movie time on RxBus, which TvPlayerModule hands to JavaScript as onMovieTimeChange.
 */
public class TvPlayerActivity extends AppCompatActivity {

    private PlayerView playerView;
    private PlayerConfigModel config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_player);
        playerView = findViewById(R.id.tv_player_view);
        // The extra is required: the builder below reads config, and so does the listener on every
        // progress tick.
        config = getIntent().getParcelableExtra(TvPlayerConfigKeys.TV_MODULE.value());

        // The component comes from the application, so the preferences and privacy state are the
        // same instances the rest of the app reads.
        BaseComponent component = BaseComponentHelper.get(this);
        SharedPreferences preferences = component.sharedPreferences().getSharedPreferences();
        // Ads stay on whatever the consents say, and one event kind is always off. Two analytics
        // flags read the same internal-analytics consent, and personalised ads read their own.
        // These are checked once here, so a consent change applies only when this activity is
        // created again.
        PrivacyWrapper privacyWrapper = component.privacyWrapper();
        // The player settings and consents of the RNPlayer view.
        PlayerConfig.Builder builder = new PlayerConfig.Builder("1", "1746213", AdsSite.getTarget(),
                config.adsArea(), config.mvpId())
                .withGemius("https://gapl.hit.gemius.pl", "GEMIUS_IDENTIFIER_PLACEHOLDER", config.gemiusPlayerId())
                .withThumbViewFactory(new FrescoThumbViewFactory())
                .withThumbUrl(config.thumbUrl())
                .withMediaControllerVisible(true)
                .withDescriptionUrl(config.descriptionUrl())
                .withKeepWatching(config.keepWatching())
                .withAutoplay(config.autoPlay())
                .withAppVersion(config.appVersion())
                .withDfpSlot(config.dfpSlot())
                .withRelated(false)
                .withConsentConfig(new ConsentConfig.Builder()
                        .withAdsEnabled(true)
                        .withGemiusEventsEnabled(false)
                        .withKropkaEventsEnabled(ConsentProvider.isInternalAnalyticsEnabled(preferences, privacyWrapper))
                        .withMediaStatsEnabled(ConsentProvider.isInternalAnalyticsEnabled(preferences, privacyWrapper))
                        .withPersonalizedAdsEnabled(ConsentProvider.canShowPersonalizedAds(preferences, privacyWrapper))
                        .build());
        if (config.drmClientId() != null) {
            builder.withClientId(config.drmClientId());
        }
        // Without autoplay, the seek interval in the config is ignored.
        if (config.autoPlay()) {
            builder.withSeek(config.seekTimeInterval());
        }
        // The listener field is already set at this point, because field initializers run before
        // onCreate.
        playerView.initialize(builder.build(), listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.resume();
    }

    @Override
    protected void onPause() {
        // Player teardown runs before the super calls, the reverse of onResume, where the super
        // call comes first.
        playerView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        playerView.release();
        super.onDestroy();
    }

    /** Hands the movie time to TvPlayerModule and closes or messages through this screen. */
    private final PlayerListener listener = new NullPlayerListener() {

        @Override
        public void onVideoProgressChanged(int current, int max) {
            // Runs on every progress update and does not send max. A JSON error is only logged, so
            // playback carries on.
            try {
                JSONObject event = new JSONObject();
                event.put(TvPlayerConfigKeys.MOVIE_TIME.value(), current);
                event.put(TvPlayerConfigKeys.MVP_ID.value(), config.mvpId());
                RxBus.get().post(event);
            } catch (JSONException e) {
                Timber.e(e, "Fail to post the movie time");
            }
        }

        @Override
        public void closeActivity() {
            // Finishing ends the screen, which then releases the player in onDestroy.
            finish();
        }

        @Override
        public void showMessage(MessageItem messageItem) {
            messageItem.show(TvPlayerActivity.this);
        }
    };
}
