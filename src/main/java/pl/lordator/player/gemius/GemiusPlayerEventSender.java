/*
 * Reports playback to the Gemius stream SDK. A Player is created or restored in onCreate,
 * logNewEvent announces a new ad or program and stores its VideoInfo, and later logEvent calls
 * send events for that stored item with the main stream time as offset. Resolution, quality and
 * volume are kept as shared state and attached to every event through AdditionalField. A
 * system-settings observer, registered while playing, feeds volume changes back in. Events are
 * silently dropped until both a Player and a VideoInfo exist.
 */
package pl.lordator.player.gemius;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.gemius.sdk.Config;
import com.gemius.sdk.stream.Player;
import com.gemius.sdk.stream.PlayerData;

import pl.lordator.player.PlayerView;
import pl.lordator.player.VideoInfo;
import pl.lordator.player.config.ConsentConfig;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.gemius.creator.AdDataCreator;
import pl.lordator.player.gemius.creator.EventAdDataCreator;
import pl.lordator.player.gemius.creator.EventProgramDataCreator;
import pl.lordator.player.gemius.creator.ProgramDataCreator;
import pl.lordator.player.gemius.creator.model.AdditionalField;
import pl.lordator.player.track.model.VideoType;

public class GemiusPlayerEventSender implements GemiusPlayerListener {

    private static final String TAG = GemiusPlayerEventSender.class.getSimpleName();
    private final PlayerView view;
    private final Context context;
    private final VolumeContentObserver volumeObserver;
    private PlayerConfig playerConfig;
    private Player player;
    private boolean playing;
    private VideoInfo videoInfo;
    private String resolution;
    private String quality;
    private int currentVolume = 0;

    public GemiusPlayerEventSender(Context context, PlayerConfig playerConfig, PlayerView view) {
        this.context = context.getApplicationContext();
        this.playerConfig = playerConfig;
        this.view = view;

        // new Handler() binds the observer's callbacks to the looper of the thread that runs this
        // constructor.
        volumeObserver = new VolumeContentObserver(this.context, new Handler());

        ConsentConfig consentConfig = playerConfig.getConsentConfig();
        // Cookies are disabled unless a consent config exists and enables Gemius events.
        if (consentConfig == null || !consentConfig.isGemiusEventsEnabled()) {
            Config.disableCookies(this.context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // getSerializable returns null when the bundle has no GEMIUS_PLAYER entry, which
            // leaves player null and turns every later log call into a no-op.
            player = (Player) savedInstanceState.getSerializable("GEMIUS_PLAYER");
        } else {
            player = new Player(playerConfig.getGemiusPlayerId(), playerConfig.getGemiusServerHost(), playerConfig.getGemiusIdentifier(), new PlayerData());
        }

        if (player != null) {
            player.setContext(context);
        }

        // Seeds the volume so that AdditionalField carries a value before the first change
        // notification arrives.
        currentVolume = volumeObserver.getCurrentVolume();
    }

    @Override
    public void onStartPlaying() {
        playing = true;
        // Observes all of Settings.System including descendants, so any settings change, not only
        // a volume change, triggers a CHANGE_VOL event through onChange.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
    }

    @Override
    public void onStopPlaying() {
        playing = false;
        unregisterVolumeObserver();
    }

    @Override
    public void onPlayerConfigProvided(PlayerConfig playerConfig) {
        // Later events read the new config, but the player id, host and identifier are read only
        // when onCreate builds a new Player.
        this.playerConfig = playerConfig;
    }

    private void unregisterVolumeObserver() {
        context.getContentResolver().unregisterContentObserver(volumeObserver);
    }

    @Override
    public void logNewEvent(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;

        if (this.videoInfo != null && player != null) {
            if (isAdvert(this.videoInfo)) {
                player.newAd(
                        getAdvertId(this.videoInfo),
                        new AdDataCreator(this.videoInfo, createAdditionalField(), playerConfig).create()
                );

                Log.d(TAG, "logNewAd adId: " + getAdvertId(this.videoInfo) + "videoInfo: " + this.videoInfo);

                // Each new ad is followed at once by a BREAK event, which logEvent sends using the
                // VideoInfo just stored.
                logEvent(Player.EventType.BREAK);
            } else {
                // The program id comes from the config's video id, not from videoInfo, and the
                // same id is also passed as the program id of ad events.
                String programId = playerConfig.getVideoId();
                player.newProgram(
                        programId,
                        new ProgramDataCreator(videoInfo, createAdditionalField(), playerConfig).create()
                );

                Log.d(TAG, "logNewProgram programId: " + programId + " videoInfo: " + videoInfo);
            }
        }
    }

    private AdditionalField createAdditionalField() {
        return new AdditionalField(resolution, quality, currentVolume);
    }

    @Override
    public void logEvent(Player.EventType eventType) {
        if (videoInfo != null && player != null) {
            if (isAdvert(videoInfo)) {
                // Ad and program events both use view.getMainStreamTime() as their offset.
                player.adEvent(
                        playerConfig.getVideoId(),
                        getAdvertId(videoInfo),
                        view.getMainStreamTime(),
                        eventType,
                        new EventAdDataCreator(
                                videoInfo,
                                createAdditionalField(),
                                playerConfig,
                                videoInfo.getAdvertInfo()
                        ).create()
                );

                Log.d(TAG, "logAdEvent programId: " + playerConfig.getVideoId() + " adId: " + getAdvertId(videoInfo) + " offset: " + view.getMainStreamTime() + " eventType: " + eventType);
                Log.d(TAG, "logAdEvent videoInfo: " + videoInfo);
            } else {
                String programId = playerConfig.getVideoId();
                player.programEvent(
                        programId,
                        view.getMainStreamTime(),
                        eventType,
                        new EventProgramDataCreator(videoInfo, createAdditionalField(), playerConfig).create()
                );

                Log.d(TAG, "logProgramEvent programId: " + programId+ " offset: " + view.getMainStreamTime() + " eventType: " + eventType);
                Log.d(TAG, "logProgramEvent logProgramEvent: " + videoInfo);
            }
        }
    }

    @Override
    public void logEvent(Player.EventType eventType, VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        logEvent(eventType);
    }

    private static boolean isAdvert(VideoInfo current) {
        // Requires the VideoInfo to have a non-null video type.
        return current.getVideoType().equals(VideoType.ADVERT);
    }

    @Override
    public void logChangeResolutionEvent(int width, int height) {
        // The value is stored before logging so that the CHANGE_RES event already carries it; a
        // width of 1280 and a height of 720 become "1280 / 720".
        resolution = formatPair(width, height);
        logEvent(Player.EventType.CHANGE_RES);
    }

    @Override
    public void logChangeQualityEvent(int width, int height) {
        quality = formatPair(width, height);
        logEvent(Player.EventType.CHANGE_QUAL);
    }

    @Override
    public void logVolumeChangeEvent(boolean isMuted) {
        if (isMuted) {
            // Muting reports volume 0, and unmuting reads the current stream volume again rather
            // than restoring a saved value.
            currentVolume = 0;
        } else {
            currentVolume = volumeObserver.getCurrentVolume();
        }

        logEvent(Player.EventType.CHANGE_VOL);
    }

    @Override
    public void logCloseEvent() {
        // CLOSE is sent only between onStartPlaying and onStopPlaying, while the observer is
        // unregistered in every case.
        if (playing) {
            logEvent(Player.EventType.CLOSE);
        }

        unregisterVolumeObserver();
    }

    private static String getAdvertId(VideoInfo videoInfo) {
        // Falls back to an empty string when there is no advert info.
        String advertId = "";
        if (videoInfo != null && videoInfo.getAdvertInfo() != null) {
            advertId = videoInfo.getAdvertInfo().getAdId();
        }
        return advertId;
    }

    private static String formatPair(int x, int y) {
        return String.format("%s / %s", x, y);
    }

    /**
     * Can listen to the change of a global system settings value from the system database
     */
    public class VolumeContentObserver extends ContentObserver {

        private final AudioManager audioManager;

        public VolumeContentObserver(Context context, Handler handler) {
            super(handler);
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return false;
        }

        @Override
        public void onChange(boolean selfChange) {
            // As an inner class, the observer writes the outer currentVolume and sends CHANGE_VOL
            // through the outer logEvent, so the same null checks apply.
            currentVolume = getCurrentVolume();
            logEvent(Player.EventType.CHANGE_VOL);
        }

        public int getCurrentVolume() {
            int value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Scales the music stream index by 10, so an index of 7 gives 70; the raw index is not
            // divided by the stream's maximum.
            return 10 * value;
        }

    }

}
