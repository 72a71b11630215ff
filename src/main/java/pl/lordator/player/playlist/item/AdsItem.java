/*
 * Wraps one IMA ad request as a playlist item and tracks its lifecycle. prepare runs an AdsMethod
 * through MethodExecutor; on success it attaches this item and the caller's listener to the
 * returned AdsManager and initialises it. AD_BREAK_READY or LOADED events then mark the ads ready.
 * playWhenReady records the request and starts the manager once the manager exists and the ads are
 * ready, so it does not matter whether loading or the play request comes first. The burned,
 * prepared and playRequested flags gate canPrepare and canPlay, and release detaches the listeners
 * and destroys the manager.
 */
package pl.lordator.player.playlist.item;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.lordator.fidget.player.vast.enums.VideoRoll;
import pl.lordator.player.ads.ImaSdkController;
import pl.lordator.player.communication.ErrorType;
import pl.lordator.player.communication.Listener;
import pl.lordator.player.communication.MethodExecutor;
import pl.lordator.player.communication.input.AdsInput;
import pl.lordator.player.communication.method.AdsMethod;
import pl.lordator.player.track.Event;
import pl.lordator.player.track.errors.enums.VastServerError;
import pl.lordator.player.track.manager.ErrorEventFiller;
import pl.lordator.player.track.manager.MessageEventFiller;

public class AdsItem implements AdEvent.AdEventListener, Item {

    /**
     * Shared instance built with no roll, input or main item info.
     */
    public static final AdsItem EMPTY = new AdsItem();

    private static final long PREPARE_LEAD_TIME = TimeUnit.SECONDS.toMillis(10);

    private VideoRoll videoRoll;
    private AdsInput input;
    private AdsManager adsManager;
    private OnAdsListItemListener listener;

    private MainItemInfo mainItemInfo;

    private long showTime;
    private boolean burned;
    private boolean postRoll;
    private boolean prepared;
    private boolean adsReady;
    private boolean playRequested;

    private AdsItem() {
    }

    public AdsItem(VideoRoll videoRoll, AdsInput adsInput, MainItemInfo mainItemInfo) {
        this.videoRoll = videoRoll;
        this.input = adsInput;
        this.mainItemInfo = mainItemInfo;
    }

    public void burn() {
        burned = true;
    }

    public void burnPostRoll() {
        postRoll = false;
    }

    public boolean hasPostRoll() {
        return postRoll;
    }

    /**
     * Example: with showTime 30000 ms, preparation is allowed from player position 20000 ms on,
     * and only once.
     */
    public boolean canPrepare(long playerPosition) {
        return !burned && !prepared && playerPosition >= showTime - PREPARE_LEAD_TIME;
    }

    public boolean canPlay() {
        return !burned && !playRequested && prepared;
    }

    /**
     * Never negative: position 35000 against showTime 30000 gives 0.
     */
    public long getTimeToPlay(long playerPosition) {
        long timeToPlay = showTime - playerPosition;

        return timeToPlay > 0 ? timeToPlay : 0;
    }

    public void prepare(ImaSdkController imaSdkController, OnAdsListItemListener callback) {
        // Set before the request runs, so canPrepare returns false from now on whatever the
        // request's outcome.
        prepared = true;
        this.listener = callback;

        final AdsMethod adsMethod = new AdsMethod(imaSdkController);
        adsMethod.setInput(input);
        adsMethod.setListener(new Listener() {
            @Override
            public void onSuccess(Object result) {
                adsManager = (AdsManager) result;

                boolean isPostRollIncluded = false;
                if (adsManager.getAdCuePoints() != null) {
                    for (float cuePoint : adsManager.getAdCuePoints()) {
                        // In the IMA SDK a cue point of -1 marks a post-roll, and any such cue
                        // sets postRoll.
                        if (cuePoint == -1) {
                            isPostRollIncluded = true;
                            break;
                        }
                    }
                }
                postRoll = isPostRollIncluded;

                if (adsManager != null) {
                    adsManager.addAdEventListener(AdsItem.this);
                    // The caller's listener receives both ad events and ad errors directly from
                    // the manager.
                    adsManager.addAdEventListener(listener);
                    adsManager.addAdErrorListener(listener);

                    adsManager.init(ImaSdkFactory.getInstance().createAdsRenderingSettings());
                }

                Event.send(MessageEventFiller.fillMessageEvent(adsMethod));
            }

            @Override
            public void onFail(ErrorType type, String description) {
                if (listener != null) {
                    listener.onError(type, description);
                }
                // Every failure is also sent as a CONNECTION_ERROR_2053 tracking event carrying
                // the description.
                reportEventError(description);
            }
        });

        new MethodExecutor().execute(adsMethod);
    }

    public void reportEventError(String description) {
        Event.send(ErrorEventFiller.createErrorEvent(VastServerError.CONNECTION_ERROR_2053, description));
    }

    @Override
    public void onAdEvent(AdEvent event) {
        final AdEvent.AdEventType eventType = event.getType();

        if (AdEvent.AdEventType.AD_BREAK_READY.equals(eventType)) {
            adsReady = true;
        } else if (AdEvent.AdEventType.LOADED.equals(eventType)) {
            // LOADED only counts when a callback was supplied, and it replays a play request made
            // before the ads were ready.
            if (listener != null) {
                adsReady = true;

                if (playRequested) {
                    playWhenReady();
                }
            }
        }
    }

    public void playWhenReady() {
        // The flag is kept even when nothing starts yet, so a later LOADED event can trigger
        // playback.
        playRequested = true;

        if ((adsManager != null && adsReady)) {
            // Burning first makes canPlay and canPrepare false before the manager starts.
            burn();
            adsManager.start();
            listener.onPlayed(this);
        }
    }

    public long getShowTime() {
        return showTime;
    }

    public AdsManager getAdsManager() {
        return adsManager;
    }

    /**
     * Removes the same three listeners added in prepare, destroys the manager and clears the
     * readiness and play-request flags.
     */
    public void release() {
        if (adsManager != null) {
            adsManager.removeAdEventListener(this);
            adsManager.removeAdEventListener(listener);
            adsManager.removeAdErrorListener(listener);

            adsManager.destroy();
            adsManager = null;
        }

        adsReady = false;
        playRequested = false;
        input = null;
    }

    /**
     * Only strictly positive cue points are kept, so 0 and -1 entries are dropped; seconds are
     * truncated, then turned into milliseconds, e.g. 12.7 gives 12000.
     */
    public List<Long> getCuePoints() {
        final List<Long> cues = new ArrayList<>();
        if (adsManager != null) {
            for (float cuePoint : adsManager.getAdCuePoints()) {
                if (cuePoint > 0) {
                    cues.add(TimeUnit.SECONDS.toMillis((long) cuePoint));
                }
            }
        }
        return cues;
    }

    public VideoRoll getVideoRoll() {
        return videoRoll;
    }

    @Override
    public void execute(ItemExecutor executor) {
        executor.play(this);
    }

    public MainItemInfo getMainItemInfo() {
        return mainItemInfo;
    }

    /**
     * Callback passed to prepare: onError fires when the request fails and onPlayed fires when
     * this item starts playing.
     */
    public interface OnAdsListItemListener extends AdErrorEvent.AdErrorListener, AdEvent.AdEventListener {

        void onError(ErrorType type, String description);

        void onPlayed(AdsItem adsItem);
    }
}
