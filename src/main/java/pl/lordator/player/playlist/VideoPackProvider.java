/*
 * Loads a video pack with VideoPackMethod and hands it to an OnVideoPackListener, then starts a
 * subtitles request when the pack names a subtitles URL. initialize must set the config before
 * start, and each request keeps the config it started with. Results and failures reach the
 * listener only while it is set. release clears it, so late answers are dropped. The fetching flag
 * tracks only the pack request.
 */
package pl.lordator.player.playlist;

import android.text.TextUtils;
import android.util.Log;

import pl.lordator.fidget.player.container.Subtitles;
import pl.lordator.fidget.player.model.video.VideoPack;
import pl.lordator.player.communication.ErrorType;
import pl.lordator.player.communication.Listener;
import pl.lordator.player.communication.MethodExecutor;
import pl.lordator.player.communication.method.SubtitlesMethod;
import pl.lordator.player.communication.method.VideoPackMethod;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.message.ErrorMessage;
import pl.lordator.player.util.Releasable;

/**
 * Fetches the video pack of a video, then its subtitles when the pack names any. Results that
 * arrive after release are dropped.
 */
public class VideoPackProvider implements Releasable {

    private static final String TAG = VideoPackProvider.class.getSimpleName();

    /**
     * Nulled by release; every callback checks it before use.
     */
    private OnVideoPackListener listener;
    private PlayerConfig playerConfig;
    /**
     * True from start until the pack request answers either way. Subtitle requests do not change
     * it.
     */
    private boolean fetching;

    public VideoPackProvider(OnVideoPackListener listener) {
        this.listener = listener;
    }

    /**
     * The config the next requests are made with.
     */
    public void initialize(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public boolean isFetching() {
        return fetching;
    }

    public void start(String videoId) {
        fetching = true;
        // Captured so that an initialize during the request does not change the config used for
        // its error message and subtitles request.
        final PlayerConfig config = playerConfig;
        VideoPackMethod method = new VideoPackMethod(config, videoId);
        method.setListener(new Listener<VideoPack>() {
            @Override
            public void onSuccess(VideoPack videoPack) {
                fetching = false;
                if (listener != null) {
                    // Subtitles are requested only after the pack is delivered, and only while the
                    // listener is still set.
                    listener.onVideoPackProvided(videoPack);
                    fetchSubtitles(config, videoPack);
                }
            }

            @Override
            public void onFail(ErrorType errorType, String message) {
                // The flag is cleared even after release, so isFetching turns false once the
                // request answers.
                fetching = false;
                if (listener != null) {
                    // The message is shown first, then the failure callback; ErrorMessage picks
                    // its text from the error type.
                    listener.showMessage(new ErrorMessage(config, errorType));
                    listener.onVideoPackFailed();
                }
            }
        });
        new MethodExecutor().execute(method);
    }

    private void fetchSubtitles(PlayerConfig config, VideoPack videoPack) {
        // An empty or null subtitles URL means no request and no subtitles callback.
        if (TextUtils.isEmpty(videoPack.getSubtitlesUrl())) {
            return;
        }
        SubtitlesMethod method = new SubtitlesMethod(config, videoPack);
        method.setListener(new Listener<Subtitles>() {
            @Override
            public void onSuccess(Subtitles subtitles) {
                if (listener != null) {
                    listener.onSubtitlesProvided(subtitles);
                }
            }

            @Override
            public void onFail(ErrorType errorType, String message) {
                // The video plays without subtitles.
                Log.w(TAG, "subtitles: " + errorType + " " + message);
            }
        });
        new MethodExecutor().execute(method);
    }

    @Override
    public void release() {
        listener = null;
    }
}
