/*
 * Offers and starts a related video when a movie ends. Timer ticks in the last ten seconds of a
 * playing movie, or the playlist end, send at most one related-videos request per video pack. The
 * response passes through RelatedHistoryController so already offered videos are skipped. With the
 * countdown animation enabled, the view shows the candidate's title and thumbnail and waits for
 * the viewer's next or cancel action. Otherwise the candidate is played at once by re-initializing
 * the player with a config derived from the current one; initialize must run before timer ticks do
 * anything.
 */
package pl.lordator.player.related;

import pl.lordator.fidget.ocdn.builder.OcdnImageUrlBuilder;
import pl.lordator.fidget.ocdn.enums.ImageSize;
import pl.lordator.fidget.player.container.RelatedVideos;
import pl.lordator.fidget.player.model.RelatedVideo;
import pl.lordator.fidget.player.model.video.VideoPack;
import pl.lordator.player.Player;
import pl.lordator.player.communication.ErrorType;
import pl.lordator.player.communication.Listener;
import pl.lordator.player.communication.MethodExecutor;
import pl.lordator.player.communication.method.RelatedVideoMethod;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.timer.OnMediaTimerListener;
import pl.lordator.player.timer.TimerEvent;
import pl.lordator.player.track.model.VideoType;
import pl.lordator.player.util.PlayerBroadcastManager;
import pl.lordator.player.util.PlayerUtil;
import pl.lordator.player.util.Releasable;
import pl.lordator.player.util.Uninitializable;
import pl.lordator.player.view.related.RelatedView;

public class RelatedController implements Listener<RelatedVideos>, OnMediaTimerListener, Releasable, Uninitializable,
        RelatedView.OnRelatedViewListener {

    private Player player;
    private PlayerConfig playerConfig;
    private RelatedView view;
    private RelatedHistoryController historyController;
    /**
     * Copied from the config in initialize; it chooses between showing the candidate with a
     * countdown and playing it straight away.
     */
    private boolean countdownAnimationPresent;
    /**
     * Guards requestRelatedVideos so each video pack leads to at most one request; initialize and
     * setVideoPack clear it.
     */
    private boolean requestSent;
    private VideoPack videoPack;
    private RelatedVideo relatedVideo;
    /**
     * The candidate last passed to playNext, compared in onPlaylistEnded so the same video is not
     * started twice in a row without a fresh response.
     */
    private RelatedVideo lastPlayedVideo;
    private PlayerBroadcastManager broadcastManager;
    /**
     * Set by a failed request; after that onPlaylistEnded only hides the view.
     */
    private boolean failed;
    /**
     * True when the playlist ended without a usable candidate, so the next successful response is
     * played directly instead of being stored.
     */
    private boolean awaitingFallback;

    public RelatedController(Player player, RelatedView view) {
        this.player = player;
        this.view = view;
        historyController = new RelatedHistoryController();
        view.setOnRelatedViewListener(this);
        // view.show is called only in onPlaylistEnded, so the view starts hidden.
        hide();
    }

    public void initialize(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
        requestSent = false;
        awaitingFallback = false;
        countdownAnimationPresent = playerConfig.isRelatedCountdownAnimationPresent();
        view.initialize(playerConfig);
        hide();
    }

    public void setVideoPack(VideoPack videoPack) {
        this.videoPack = videoPack;
        // A new pack needs its own request, so the guard is reset.
        requestSent = false;
    }

    @Override
    public void onMediaTimerUpdated(TimerEvent event) {
        // playerConfig is null until initialize, so ticks before that are ignored.
        boolean relatedEnabled = playerConfig != null && playerConfig.isRelated();
        boolean playingMovie = event.isPlaying() && VideoType.MOVIE.equals(event.getVideoType());
        // Compares rounded seconds: for a 600 s movie every tick from 590 s on passes, and the
        // request guard keeps later ticks from sending more requests.
        boolean endOfPlaylist = event.getPositionInSec() >= (event.getDurationInSec() - 10);
        if (relatedEnabled && playingMovie && endOfPlaylist) {
            requestRelatedVideos();
        }
    }

    private void requestRelatedVideos() {
        if (!requestSent && videoPack != null) {
            requestSent = true;
            RelatedVideoMethod method = new RelatedVideoMethod();
            method.setInput(videoPack);
            method.setListener(this);
            // The response comes back through onSuccess or onFail on the listener set above.
            new MethodExecutor().execute(method);
        }
    }

    @Override
    public void onSuccess(RelatedVideos relatedVideos) {
        if (view != null) {
            // Picks the first not-yet-offered video, or null for an empty response; when neither
            // branch below applies (no countdown, no pending fallback), the candidate is only
            // stored for onPlaylistEnded to play.
            relatedVideo = historyController.getRelatedVideo(relatedVideos);
            if (relatedVideo == null) {
                hide();
            } else if (countdownAnimationPresent) {
                // With the countdown the candidate is only displayed; playback waits for
                // onNextMovieAction.
                view.initialize(relatedVideo.getTitle(), buildThumbUrl(relatedVideo.getImage()), true);
            } else if (awaitingFallback) {
                // The playlist already ended without a candidate, so this response is played
                // immediately.
                view.initialize(false);
                playNext(false);
            }
        }
    }

    @Override
    public void onFail(ErrorType type, String message) {
        failed = true;
        hide();
    }

    public void onPlaylistEnded() {
        if (view == null || failed) {
            hide();
        } else {
            // The broadcast manager exists only while the view is shown; hide releases it.
            broadcastManager = new PlayerBroadcastManager(this, view.getContext());
            broadcastManager.initialize();

            view.show();

            if (countdownAnimationPresent) {
                requestRelatedVideos();
            } else if (relatedVideo == null || relatedVideo.equals(lastPlayedVideo)) {
                // No stored candidate, or only the one just played: the response will be played in
                // onSuccess.
                awaitingFallback = true;
                requestRelatedVideos();
            } else {
                // A candidate fetched during the movie's last seconds is started directly.
                playNext(false);
            }
        }
    }

    @Override
    public void onNextMovieAction() {
        // Only with the countdown is the thumbnail passed into the next player config.
        playNext(countdownAnimationPresent);
    }

    private void playNext(boolean displayThumb) {
        if (playerConfig != null && relatedVideo != null) {
            // Derives the next config from the current one for the candidate's publication id,
            // forcing autoplay from position 0, turning off keep-watching and bumper skipping, and
            // clearing the video format.
            PlayerConfig.Builder configBuilder = new PlayerConfig.Builder(playerConfig, relatedVideo.getPublicationId())
                    .withThumbUrl(displayThumb ? buildThumbUrl(relatedVideo.getImage()) : null)
                    .withAutoplay(true)
                    .withKeepWatching(false)
                    .withSkipBumper(false)
                    .withSeek(0)
                    .withVideoFormat(null);
            player.initialize(configBuilder.build());
        }
        // Recorded even when no config or candidate was available; the view is hidden either way.
        lastPlayedVideo = relatedVideo;
        hide();
    }

    @Override
    public void onCancelAction() {
        hide();
    }

    private static String buildThumbUrl(String imageId) {
        // Thumbnails are requested at the 640 px size.
        return new OcdnImageUrlBuilder(imageId)
                .withSize(ImageSize._640PX)
                .build();
    }

    private void hide() {
        if (broadcastManager != null) {
            broadcastManager.release();
            broadcastManager = null;
        }
        if (view != null) {
            view.hide();
        }
    }

    @Override
    public void uninitialize() {
        PlayerUtil.uninitialize(view);
    }

    @Override
    public void release() {
        PlayerUtil.release(view);
        // With the view nulled, later responses are ignored and onPlaylistEnded only calls hide,
        // which skips the missing view.
        view = null;
        player = null;
        playerConfig = null;
        relatedVideo = null;
    }
}
