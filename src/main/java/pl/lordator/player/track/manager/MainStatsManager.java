/*
 * Collects tracking for one player session. The constructor registers this object and its
 * MediaStatsTimingManager on the event bus and sends DOCUMENT_READY. Kropka and media-stats events
 * arriving on the bus get session and position fields and are batched, each kind only while its
 * consent is on. The first event of a batch schedules a main-looper flush after postInterval, and
 * each answer updates the uuid, blocked accounts and interval for the next request. release sends
 * UnloadEvent, unregisters, and flushes the open batch.
 */
package pl.lordator.player.track.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Subscribe;

import java.util.List;

import pl.lordator.fidget.player.events.container.Events;
import pl.lordator.fidget.player.events.enums.FidgetPlayerType;
import pl.lordator.fidget.player.events.model.kropka.KropkaEvent;
import pl.lordator.fidget.player.events.model.media_stats.InitEvent;
import pl.lordator.fidget.player.events.model.media_stats.MediaStatsEvent;
import pl.lordator.fidget.player.events.model.media_stats.PlaybackEvent;
import pl.lordator.fidget.player.events.model.media_stats.PlaybackStartEvent;
import pl.lordator.fidget.player.events.model.media_stats.UnloadEvent;
import pl.lordator.fidget.player.model.event.EventsResponse;
import pl.lordator.fidget.player.model.video.VideoPack;
import pl.lordator.player.communication.ErrorType;
import pl.lordator.player.communication.Listener;
import pl.lordator.player.communication.MethodExecutor;
import pl.lordator.player.communication.method.EventsMethod;
import pl.lordator.player.config.ConsentConfig;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.playlist.item.MainItemInfo;
import pl.lordator.player.timer.OnMediaTimerListener;
import pl.lordator.player.timer.TimerEvent;
import pl.lordator.player.track.Event;
import pl.lordator.player.track.event.PlayerEvent;
import pl.lordator.player.track.interfaces.TimingEvent;
import pl.lordator.player.track.model.ScreenSize;
import pl.lordator.player.track.model.VideoType;
import pl.lordator.player.track.utils.EventFieldsCreator;
import pl.lordator.player.track.utils.EventTimer;
import pl.lordator.player.util.Releasable;

/**
 * Tracking of one session. Kropka and media-stats events posted on the event bus get the session's
 * fields (site, screen, video, position, timings) and go to the events service, each kind only
 * with its consent. Playback states become Kropka events and the timing manager's reports become
 * playback events. Events go out in batches, one request per post interval (as the service last
 * answered), each request with the events uuid and blocked accounts of the last answer; release
 * sends what is left.
 */
public class MainStatsManager implements OnMediaTimerListener, Releasable,
        MediaStatsTimingManager.StatsTimingManagerListener {

    private final ScreenSize screenSize;
    private final PlayerConfig playerConfig;
    /**
     * Measures the tpr and tppr times from the Kropka events it is shown.
     */
    private final EventTimer eventTimer = new EventTimer();
    private final MediaStatsTimingManager timingManager;
    /**
     * Main-looper handler that runs the scheduled flush.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks in post finds the one report scheduled.
     */
    private final Runnable post = this::post;
    /**
     * Events waiting for the next request. It is replaced rather than cleared on send, because the
     * request keeps the old one.
     */
    private Events batch = new Events();
    /**
     * Milliseconds from a batch's first event to its flush. It starts at 500 and follows any
     * positive interval the service returns.
     */
    private long postInterval = 500;
    /**
     * Taken from the last successful answer, so it is null before the first answer; failed
     * requests leave it as it was.
     */
    private String eventsApiUuid;
    private List<String> blockedAccounts;
    private VideoPack videoPack;
    private int bitrate;
    /**
     * Type, positions and duration come from the last media timer update and go into every Kropka
     * event.
     */
    private VideoType videoType = VideoType.DEFAULT;
    private long bumperPosition;
    private int mainStreamPosition;
    private int duration;
    /**
     * Makes release run its steps only once.
     */
    private boolean released;

    public MainStatsManager(Context context, ScreenSize screenSize, PlayerConfig playerConfig) {
        this.screenSize = screenSize;
        this.playerConfig = playerConfig;
        this.timingManager = new MediaStatsTimingManager(this);
        // Registration comes before DOCUMENT_READY is sent, so this object receives and reports
        // that event itself. Otto's default bus checks the thread, so the constructor must run on
        // the main thread.
        Event.register(this);
        Event.register(timingManager);
        Event.send(new KropkaEvent(KropkaEvent.Type.DOCUMENT_READY));
    }

    public void setVideoPack(VideoPack videoPack) {
        this.videoPack = videoPack;
        // Carries the tpr time measured so far and goes through onMediaStatsEvent like any other
        // media-stats event.
        InitEvent initEvent = new InitEvent();
        initEvent.setTpr(eventTimer.getTprTime());
        Event.send(initEvent);
    }

    /**
     * The item about to play; its bitrate counts until the stream reports another.
     */
    public void setMainItemInfo(MainItemInfo mainItemInfo) {
        // A null info keeps the previous bitrate.
        if (mainItemInfo != null) {
            bitrate = mainItemInfo.getBitrate();
        }
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    @Override
    public void onMediaTimerUpdated(TimerEvent event) {
        videoType = event.getVideoType();
        // Type and duration follow whichever item the timer reports, while only bumper and movie
        // positions are stored, each in its own field.
        duration = event.getDurationInSec();
        if (VideoType.BUMPER.equals(videoType)) {
            bumperPosition = event.getPositionInSec();
        } else if (VideoType.MOVIE.equals(videoType)) {
            mainStreamPosition = event.getPositionInSec();
        }
        // The timing manager gets every update after the fields here are set.
        timingManager.onMediaTimerUpdated(event);
    }

    @Subscribe
    public void onPlayerEvent(PlayerEvent event) {
        // STARTED, MUTE and UNMUTE send nothing here. The Kropka events sent go through the bus
        // and come back to onKropkaEvent.
        switch (event.getType()) {
            case PAUSE:
                Event.send(new KropkaEvent(KropkaEvent.Type.PAUSED));
                break;
            case RESUME:
                Event.send(new KropkaEvent(KropkaEvent.Type.PLAYING));
                break;
            case ENDED:
                Event.send(new KropkaEvent(KropkaEvent.Type.PLAYING_END));
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onKropkaEvent(KropkaEvent event) {
        // Timing happens before the fields are filled, and for every Kropka event, even one later
        // dropped for lack of consent.
        eventTimer.timeEvent(event);
        // Play-ready also yields a PlaybackStartEvent, which reaches onMediaStatsEvent through the
        // bus.
        if (KropkaEvent.Type.PLAYER_PLAY_READY.equals(event.getKropkaEventType())) {
            PlaybackStartEvent startEvent = new PlaybackStartEvent();
            startEvent.setTppr(eventTimer.getTpprTime());
            Event.send(startEvent);
        }
        event.setSiteArea(EventFieldsCreator.createSiteAreaParam(playerConfig.getSite(), playerConfig.getArea()));
        event.setScreenResolution(screenSize.getWidth(), screenSize.getHeight());
        event.setRequestUrl(playerConfig.getDescriptionUrl());
        event.setTenantId(playerConfig.getTenantId());
        event.setPlayerType(FidgetPlayerType.ANDROID);
        event.setPlayerVersion(playerConfig.getAppVersion());
        event.setVideoLength(duration);
        // Both stored positions go in, and EventFieldsCreator combines them with the current video
        // type.
        event.setCurrentPlayerPosition(EventFieldsCreator.createCurrentPosition(bumperPosition, mainStreamPosition, videoType));
        event.setTpr(eventTimer.getTprTime());
        event.setTppr(eventTimer.getTpprTime());
        // Before setVideoPack, the doc owner stays unset.
        if (videoPack != null) {
            event.setDocOwner(videoPack.getNamespaceDocOwner());
        }
        // Without a consent config nothing is reported, though the event was still filled and
        // timed.
        ConsentConfig consent = playerConfig.getConsentConfig();
        if (consent != null && consent.isKropkaEventsEnabled()) {
            report(event);
        }
    }

    @Subscribe
    public void onMediaStatsEvent(MediaStatsEvent event) {
        event.setPublicationId(playerConfig.getVideoId());
        event.setSessionId(playerConfig.getSessionId());
        event.setPageUrl(playerConfig.getDescriptionUrl());
        event.setVersion(playerConfig.getAppVersion());
        event.setType(FidgetPlayerType.ANDROID);
        // The timestamp marks when the event reaches this method, not when it was created.
        event.setTimestamp(System.currentTimeMillis());
        ConsentConfig consent = playerConfig.getConsentConfig();
        if (consent != null && consent.isMediaStatsEnabled()) {
            report(event);
        }
    }

    @Override
    public void onPlaybackEventOccurred(TimingEvent timingEvent) {
        PlaybackEvent event = new PlaybackEvent();
        // The content type is looked up from the text of the current video type.
        event.setContentType(PlaybackEvent.ContentType.getContentType(videoType.toString()));
        event.setPlayingTime(timingEvent.getPlayTime());
        event.setPausedTime(timingEvent.getPauseTime());
        event.setBufferingTime(timingEvent.getBufferingTime());
        event.setWaitingTime(timingEvent.getWaitingTime());
        event.setErrorTime(timingEvent.getErrorTime());
        // The value last given by setMainItemInfo or setBitrate.
        event.setBitrate(bitrate);
        // Sent on the bus, so onMediaStatsEvent fills it and applies the media-stats consent.
        Event.send(event);
    }

    private void report(pl.lordator.fidget.player.events.model.Event event) {
        // Only the first event of a batch schedules the flush, and later ones join it. With the
        // 500 ms interval, events at 0, 200 and 450 ms go out together at 500 ms.
        if (batch.isEmpty()) {
            handler.postDelayed(post, postInterval);
        }
        batch.add(event);
    }

    private void post() {
        // Removes any pending flush, so a call from release does not leave another run queued.
        handler.removeCallbacks(post);
        if (batch.isEmpty()) {
            return;
        }
        // The uuid and blocked accounts are null on the first request and after any answer that
        // returned null.
        EventsMethod method = new EventsMethod(eventsApiUuid, blockedAccounts);
        method.setInput(batch);
        method.setListener(new Listener<EventsResponse>() {
            @Override
            public void onSuccess(EventsResponse response) {
                // Each answer overwrites the uuid and blocked accounts, even with nulls. A zero or
                // negative interval keeps the old one.
                eventsApiUuid = response.getEventsApiUuid();
                blockedAccounts = response.getBlockedAc();
                if (response.getPostInterval() > 0) {
                    postInterval = response.getPostInterval();
                }
            }

            @Override
            public void onFail(ErrorType type, String message) {
            }
        });
        // A fresh batch is started before executing, so events reported meanwhile open a new batch
        // and schedule their own flush.
        batch = new Events();
        new MethodExecutor().execute(method);
    }

    /**
     * Sends the unload event and stops listening.
     */
    @Override
    public void release() {
        // Later calls return here, so UnloadEvent is sent at most once.
        if (released) {
            return;
        }
        released = true;
        // Sent while still registered, so it is filled and batched before post sends the batch.
        Event.send(new UnloadEvent());
        Event.unregister(timingManager);
        Event.unregister(this);
        timingManager.release();
        // Flushes at once instead of waiting for the interval.
        post();
    }
}
