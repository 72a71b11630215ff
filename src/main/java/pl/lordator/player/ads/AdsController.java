/*
 * Serves IMA both as its ad player, mapping load, play, pause and stop onto the ads player
 * controller, and as its content progress source, reporting the main controller's movie position.
 * play requests a break; IMA's pause request stops the movie and shows the ad container, while
 * IMA's resume request, ad errors and request errors all go through resumeContent. resumeContent
 * picks the next step from shared fields: contentStarted, the stored post-roll executor and the
 * paused movie. IMA callbacks added through addCallback hear when each ad loads, plays and ends.
 */
package pl.lordator.player.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.List;

import pl.lordator.player.communication.ErrorType;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.controller.PlayerController;
import pl.lordator.player.playlist.item.AdsItem;
import pl.lordator.player.playlist.item.AdvertInfo;
import pl.lordator.player.playlist.item.MessageExecutor;
import pl.lordator.player.playlist.item.PlaylistItem;
import pl.lordator.player.timer.OnMediaTimerListener;
import pl.lordator.player.timer.TimerEvent;
import pl.lordator.player.track.model.VideoType;
import pl.lordator.player.util.PlayerUtil;
import pl.lordator.player.util.Releasable;
import pl.lordator.player.view.media.MediaController;

/**
 * Runs the ad breaks of a session through IMA. The ads player controller plays each ad as IMA's
 * video player, and the main controller's movie position tells IMA when breaks are due. When IMA
 * hands back to the content, the playlist goes on to the movie (after a pre-roll), the movie goes
 * on (after a mid-roll), or the playlist ends (after a post-roll).
 */
public class AdsController implements OnMediaTimerListener, Releasable, AdsItem.OnAdsListItemListener,
        VideoAdPlayer, ContentProgressProvider {

    private static final String TAG = AdsController.class.getSimpleName();

    /**
     * Told when ads take over the screen and when they hand it back.
     */
    public interface OnAdsControllerStateListener {

        void onAdsStarted();

        void onAdsFinished();
    }

    private ViewGroup adContainer;
    private PlayerController adsPlayerController;
    private PlayerController playerController;
    private MediaController mediaController;
    private OnAdsControllerStateListener stateListener;
    private final PlayerConfig playerConfig;
    private ImaSdkController imaSdkController;
    /**
     * Loops notify over a copy, so a callback that adds or removes itself meanwhile does not break
     * the iteration.
     */
    private final List<VideoAdPlayerCallback> callbacks = new ArrayList<>();
    private AdsItem adsItem;
    private PlaylistItem adItem;
    private MessageExecutor postRollExecutor;
    /**
     * Incremented before each use, so the first loaded ad gets 1; play does not reset it, so
     * numbering goes on across breaks.
     */
    private int adBlockPosition;
    /**
     * False until the first hand-back after play; resumeContent uses it to tell a pre-roll's end
     * from later ones.
     */
    private boolean contentStarted;
    /**
     * Set once the timer shows the ad playing, so IMA hears onPlay once per loaded ad.
     */
    private boolean adStarted;

    private AdsController(Builder builder) {
        this.adContainer = builder.adContainer;
        this.adsPlayerController = builder.adsPlayerController;
        this.playerController = builder.playerController;
        this.mediaController = builder.mediaController;
        this.stateListener = builder.stateListener;
        this.playerConfig = builder.playerConfig;
        this.imaSdkController = new ImaSdkController(builder.context, adContainer, this, this);
    }

    /**
     * Requests the ad break and starts it as soon as IMA has it. Without ads consent the playlist
     * goes straight on.
     */
    public void play(AdsItem item) {
        // The previous break's item is released before it is replaced.
        releaseAdsItem();
        adsItem = item;
        contentStarted = false;
        postRollExecutor = null;
        // A missing consent config counts as no consent; resumeContent then finds contentStarted
        // false and moves the main controller to the next item.
        if (playerConfig.getConsentConfig() == null || !playerConfig.getConsentConfig().isAdsEnabled()) {
            resumeContent();
            return;
        }
        item.prepare(imaSdkController, this);
        item.playWhenReady();
    }

    public void refreshCuePoints() {
        if (adsItem != null && mediaController != null) {
            mediaController.setCuePoints(adsItem.getCuePoints());
        }
    }

    /**
     * An ad that ended goes back to IMA. A movie that ended lets IMA play a post-roll first;
     * otherwise the playlist goes on.
     */
    public void onVideoEnded(PlaylistItem item, MessageExecutor executor) {
        if (item.isAdvert()) {
            // Cleared so the next ad's start can be reported again.
            adStarted = false;
            for (VideoAdPlayerCallback callback : new ArrayList<>(callbacks)) {
                callback.onEnded();
            }
        } else if (item.isMovie() && adsItem != null && adsItem.hasPostRoll()) {
            // The post-roll is burned before contentComplete so a second movie end does not ask
            // again; the executor is kept for resumeContent to advance the playlist once IMA is
            // done.
            adsItem.burnPostRoll();
            postRollExecutor = executor;
            imaSdkController.contentComplete();
        } else {
            // No post-roll to play: the playlist advances at once.
            executor.next();
        }
    }

    @Override
    public void onAdEvent(AdEvent event) {
        switch (event.getType()) {
            case CONTENT_PAUSE_REQUESTED:
                playerController.pause(false);
                // The container shows and the state listener hides the player's own controls.
                adContainer.setVisibility(View.VISIBLE);
                if (stateListener != null) {
                    stateListener.onAdsStarted();
                }
                break;
            case CONTENT_RESUME_REQUESTED:
                resumeContent();
                break;
            case ALL_ADS_COMPLETED:
                // Frees the break's item after its last ad; the field keeps it until the next
                // play.
                releaseAdsItem();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        Log.w(TAG, "ad error: " + adErrorEvent.getError().getMessage());
        // An ad failure is handled like the break ending, so content goes on.
        resumeContent();
    }

    /**
     * The ad request failed, so the content plays without ads.
     */
    @Override
    public void onError(ErrorType type, String description) {
        Log.w(TAG, type + ": " + description);
        resumeContent();
    }

    @Override
    public void onPlayed(AdsItem adsItem) {
        Log.d(TAG, "ad break started: " + adsItem.getVideoRoll());
    }

    private void resumeContent() {
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
        if (stateListener != null) {
            stateListener.onAdsFinished();
        }
        // Example: after a pre-roll, contentStarted is false and next() starts the movie; after a
        // mid-roll it is true with no executor, so the movie resumes; after a post-roll the
        // executor stored by onVideoEnded advances the playlist.
        if (!contentStarted) {
            contentStarted = true;
            playerController.next();
        } else if (postRollExecutor != null) {
            MessageExecutor executor = postRollExecutor;
            // Cleared before the call so a re-entrant resume does not advance the playlist twice.
            postRollExecutor = null;
            executor.next();
        } else {
            playerController.resume(false);
        }
    }

    @Override
    public void loadAd(String url) {
        // Each URL becomes a new advert item carrying its break position and the current break's
        // main item info, or null without a break.
        adItem = new PlaylistItem.Builder(url)
                .withVideoType(VideoType.ADVERT)
                .withAdvertInfo(new AdvertInfo(adsItem, ++adBlockPosition))
                .withMainItemInfo(adsItem != null ? adsItem.getMainItemInfo() : null)
                .build();
        // The new ad has not started yet, so its onPlay can still fire.
        adStarted = false;
        for (VideoAdPlayerCallback callback : new ArrayList<>(callbacks)) {
            callback.onLoaded();
        }
    }

    @Override
    public void playAd() {
        if (adItem == null) {
            return;
        }
        // The same item already in the ads controller is resumed rather than restarted; resumeAd
        // relies on this.
        if (adItem.equals(adsPlayerController.getActualPlaylistItem())) {
            adsPlayerController.resume(true);
        } else {
            adsPlayerController.play(adItem);
        }
    }

    @Override
    public void pauseAd() {
        adsPlayerController.pause(true);
    }

    @Override
    public void resumeAd() {
        playAd();
    }

    @Override
    public void stopAd() {
        adsPlayerController.stop();
        // Dropping the item makes playAd a no-op and ad progress not ready.
        adItem = null;
    }

    @Override
    public void addCallback(VideoAdPlayerCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeCallback(VideoAdPlayerCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public VideoProgressUpdate getAdProgress() {
        // Not ready until an ad item exists and the ads controller is prepared.
        if (adItem == null || !adsPlayerController.isPrepared()) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        return new VideoProgressUpdate(adsPlayerController.getCurrentPosition(), adsPlayerController.getDuration());
    }

    @Override
    public VideoProgressUpdate getContentProgress() {
        PlaylistItem item = playerController.getActualPlaylistItem();
        // Only a prepared movie reports progress, so an ad item or an empty playlist reads as not
        // ready.
        if (item == null || !item.isMovie() || !playerController.isPrepared()) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        return new VideoProgressUpdate(playerController.getCurrentPosition(), playerController.getDuration());
    }

    /**
     * Tells IMA when an ad actually started playing.
     */
    @Override
    public void onMediaTimerUpdated(TimerEvent event) {
        // Needs an advert timer event while playing and no onPlay yet for this ad.
        if (!adStarted && adItem != null && VideoType.ADVERT.equals(event.getVideoType()) && event.isPlaying()) {
            adStarted = true;
            for (VideoAdPlayerCallback callback : new ArrayList<>(callbacks)) {
                callback.onPlay();
            }
        }
    }

    private void releaseAdsItem() {
        if (adsItem != null) {
            adsItem.release();
        }
    }

    @Override
    public void release() {
        releaseAdsItem();
        adsItem = null;
        adItem = null;
        callbacks.clear();
        // IMA is released after the callbacks are cleared, so nothing is notified while it shuts
        // down.
        PlayerUtil.release(imaSdkController);
        imaSdkController = null;
        adContainer = null;
        mediaController = null;
        stateListener = null;
    }

    /**
     * build creates the IMA loader in the constructor with the context and ad container given
     * here, so they must be set before build; play reads the player config.
     */
    public static class Builder {
        private final Context context;
        private ViewGroup adContainer;
        private PlayerController adsPlayerController;
        private PlayerController playerController;
        private MediaController mediaController;
        private OnAdsControllerStateListener stateListener;
        private PlayerConfig playerConfig;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withAdContainer(ViewGroup adContainer) {
            this.adContainer = adContainer;
            return this;
        }

        public Builder withAdsPlayerController(PlayerController adsPlayerController) {
            this.adsPlayerController = adsPlayerController;
            return this;
        }

        public Builder withPlayerController(PlayerController playerController) {
            this.playerController = playerController;
            return this;
        }

        public Builder withMediaController(MediaController mediaController) {
            this.mediaController = mediaController;
            return this;
        }

        public Builder withAdsControllerStateListener(OnAdsControllerStateListener stateListener) {
            this.stateListener = stateListener;
            return this;
        }

        public Builder withPlayerConfig(PlayerConfig playerConfig) {
            this.playerConfig = playerConfig;
            return this;
        }

        public AdsController build() {
            return new AdsController(this);
        }
    }
}
