/*
 * Drives one casting attempt. It reads the title's configuration from the launching intent, then
 * decides whether to open the current playback, load this title, or ask for a cast device, and it
 * builds and loads the media request on the receiver. Session events reach it only while it is
 * registered, between onViewAttach and onViewDetach, and a started session triggers
 * loadRemoteMedia. Loading follows a fixed order: switchMovieType sets the main-or-alternative
 * flag, setVideoData copies the chosen URL, id, subtitles, licence and token into fields, and
 * mediaInfo builds the request from those fields.
 */
package pl.prinolix.feature.chromeCast;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.hwangjr.rxbus.RxBus;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.prinolix.feature.base.BasePresenter;
import pl.prinolix.feature.chromeCast.data.ChromeCastConfigModel;
import pl.prinolix.feature.googleAnalytics.Analytics;
import pl.prinolix.feature.googleAnalytics.GoogleAnalyticsCustomDimensions;
import pl.prinolix.feature.googleAnalytics.GoogleAnalyticsValues;
import pl.prinolix.utils.AdsSite;

public class ChromeCastPresenter extends BasePresenter<ChromeCastView> implements SessionManagerListener<Session> {

    Analytics analytics;
    private ChromeCastView view;
    private SessionManager sessionManager;
    private CastSession castSession;
    private RemoteMediaClient remoteMediaClient;
    private RemoteMediaClient.Callback callback;
    private ChromeCastConfigModel chromeCastConfigModel;
    /**
     * The NativeMap object from the config's alternativeVideo JSON; it is left unset when parsing
     * fails.
     */
    private JSONObject alternativeVideo;
    private String videoSubTitles;
    private String videoUrl;
    private String videoId;
    private String videoLicence;
    private String webToken;

    /**
     * true selects the alternative video. switchMovieType must set it before setVideoData reads
     * it.
     */
    private Boolean alternativeVideoSwitch;

    /**
     * castSession may be null when no session exists yet; loadRemoteMedia later replaces it with
     * the session manager's current session.
     */
    public ChromeCastPresenter(ChromeCastView view, SessionManager sessionManager, @Nullable CastSession castSession) {
        super(view);
        this.view = view;
        this.sessionManager = sessionManager;
        this.castSession = castSession;
    }

    @Override
    public void onViewAttach(ChromeCastView view) {
        super.onViewAttach(view);
        // Adding the listener here and removing it in onViewDetach ties session callbacks to the
        // view's resume and pause.
        sessionManager.addSessionManagerListener(this);
    }

    @Override
    public void onViewDetach() {
        super.onViewDetach();
        sessionManager.removeSessionManagerListener(this);
    }

    @Override
    public void onSessionEnded(Session session, int i) {}

    @Override
    public void onSessionEnding(Session session) {}

    @Override
    public void onSessionResumeFailed(Session session, int i) {}

    @Override
    public void onSessionResumed(Session session, boolean b) {}

    @Override
    public void onSessionResuming(Session session, String s) {}

    @Override
    public void onSessionStartFailed(Session session, int i) {}

    @Override
    public void onSessionStarted(Session session, String s) {
        // A newly started session goes straight to loading this title's media.
        loadRemoteMedia();
    }

    @Override
    public void onSessionStarting(Session session) {
        view.showProgressBar();
    }

    @Override
    public void onSessionSuspended(Session session, int i) {}

    public void onDestroy() {
        // Both checks are needed because loadMediaClient may never have run, or may have returned
        // before it created the callback.
        if (remoteMediaClient != null && callback != null) {
            remoteMediaClient.unregisterCallback(callback);
        }
    }

    /**
     * Without the CONFIG extra, title stays null, so a session that is already playing always
     * leads to the controls screen.
     */
    public void performInitialization(Intent startingIntent) {
        String title = null;
        if (startingIntent.hasExtra(ChromeCastConfigKeys.CONFIG.value())) {
            this.chromeCastConfigModel = startingIntent.getParcelableExtra(ChromeCastConfigKeys.CONFIG.value());
            try {
                // A failed parse is only reported. loadRemoteMedia then falls back to the main
                // video, because reading alternativeVideo throws and that exception is caught.
                JSONObject alternativeVideoPrep = new JSONObject(chromeCastConfigModel.alternativeVideo());
                this.alternativeVideo = alternativeVideoPrep.getJSONObject("NativeMap");
            } catch (Exception e) {
                sendAnalyticsEvent(GoogleAnalyticsValues.ERROR.value());
            }
            title = chromeCastConfigModel.title();
            view.setBackgroundPhoto(chromeCastConfigModel.posterImageUrl());
            sendAnalyticsEvent(GoogleAnalyticsValues.OPENED_SCREEN.value());
        }
        // If the receiver is playing the same title, or there is no config title to compare, the
        // controls screen opens. If it is playing a different title, for example A while the
        // config says B, this title is loaded in its place. If nothing is playing, the user first
        // picks a device.
        if (castSession != null && castSession.getRemoteMediaClient() != null
                && castSession.getRemoteMediaClient().getMediaInfo() != null) {
            if (title != null && !castSession.getRemoteMediaClient().getMediaInfo().getMetadata().getString(MediaMetadata.KEY_TITLE)
                    .equals(title)) {
                loadRemoteMedia();
            } else {
                view.openExpandedControlsActivity();
            }
        } else {
            view.showMediaRouteChooser();
        }
    }

    /**
     * Reads the fields that setVideoData fills, so it is only meaningful after that call.
     * customData is replaced only after every put succeeds, so a failure sends an empty custom
     * data object. addStatisticsConfig adds its keys to the same object that is already assigned,
     * so those keys reach the request.
     */
    private MediaInfo.Builder mediaInfo() {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        movieMetadata.putString(MediaMetadata.KEY_TITLE, chromeCastConfigModel.title());
        movieMetadata.addImage(new WebImage(Uri.parse(chromeCastConfigModel.posterImageUrl())));
        JSONObject customData = new JSONObject();
        try {
            JSONObject customDataPrep = new JSONObject();

            JSONObject metaData = new JSONObject();
            if (videoSubTitles != null) {
                metaData.put(ChromeCastConfigKeys.SUBTITLES.value(), new JSONArray(videoSubTitles));
            }

            customDataPrep.put(ChromeCastConfigKeys.META.value(), metaData);
            customDataPrep.put(ChromeCastConfigKeys.ID.value(), videoId);
            customDataPrep.put(ChromeCastConfigKeys.CONTENT_TYPE.value(), ChromeCastConfigKeys.CONTENT_TYPE_MOVIE.value());
            // CLIENT_ID is followed directly by the config token; for example, token abc gives
            // clientId=abc.
            customDataPrep.put(ChromeCastConfigKeys.LICENCE_CUSTOM_DATA.value(), ChromeCastConfigKeys.CLIENT_ID.value() +
                    chromeCastConfigModel.token());
            customDataPrep.put(ChromeCastConfigKeys.LICENCE_URL.value(), videoLicence);

            customData = customDataPrep;
            addStatisticsConfig(customDataPrep);
        } catch (Exception e) {
            view.onError();
        }
        // The content type is taken from the plain videoUrl, while the loaded URL also carries the
        // session id and token.
        return new MediaInfo.Builder(buildFormatUrl(videoUrl, webToken))
                .setContentType(videoFormat(videoUrl))
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(movieMetadata)
                .setCustomData(customData);
    }

    /**
     * The label is the config title if there is one, else the title the receiver is playing, else
     * an empty string. The price dimension is added only when a config exists.
     */
    public void sendAnalyticsEvent(String gaValue) {
        String title = "";
        if (chromeCastConfigModel != null) {
            title = chromeCastConfigModel.title();
        } else if (castSession != null && castSession.getRemoteMediaClient() != null
                && castSession.getRemoteMediaClient().getMediaInfo() != null) {
            title = castSession.getRemoteMediaClient().getMediaInfo().getMetadata().getString(MediaMetadata.KEY_TITLE);
        }
        HitBuilders.EventBuilder evBuilder = new HitBuilders.EventBuilder()
                .setLabel(title)
                .setCategory(GoogleAnalyticsValues.CHROME_CAST.value())
                .setAction(gaValue);
        if (chromeCastConfigModel != null) {
            evBuilder.setCustomDimension(
                    GoogleAnalyticsCustomDimensions.price.value(),
                    Double.toString(chromeCastConfigModel.price()));
        }
        analytics.send(evBuilder.build());
    }

    /**
     * Each call makes a new random session id. For example, v.mp4 with token t becomes
     * v.mp4?sessionId=<uuid>&type=android&accessToken=t. A null or empty token leaves out the last
     * parameter, and a null url is returned as null.
     */
    private String buildFormatUrl(String videoUrl, String webToken) {
        String sessionId = UUID.randomUUID().toString();
        String formattedUrl = videoUrl;
        if (videoUrl != null) {
            formattedUrl = formattedUrl + ChromeCastConfigKeys.SESSION_ID.value() +
                    sessionId + ChromeCastConfigKeys.TYPE.value();

            if (webToken != null && !webToken.isEmpty()) {
                formattedUrl = formattedUrl + ChromeCastConfigKeys.ACCESS_TOKEN.value() + webToken;
            }
        }
        return formattedUrl;
    }

    /**
     * The checks run in order, so a URL containing mp4 anywhere wins over the manifest suffixes.
     * For example, x.ism/.mpd gives video/mpd, x.ism/Manifest gives video/ism, and x.mkv gives
     * video/mkv from its last three characters.
     */
    private String videoFormat(String videoUrl) {
        String videoFormat = ChromeCastConfigKeys.VIDEO_FORMAT.value();

        if (videoUrl.contains(ChromeCastConfigKeys.MP4.value())) {
            videoFormat += ChromeCastConfigKeys.MP4.value();
        } else if (videoUrl.contains(ChromeCastConfigKeys.MPD_FORMAT.value())) {
            videoFormat += ChromeCastConfigKeys.MPD.value();
        } else if (videoUrl.contains(ChromeCastConfigKeys.ISM_FORMAT.value())) {
            videoFormat += ChromeCastConfigKeys.ISM.value();
        } else {
            videoFormat += videoUrl.substring(videoUrl.length() - 3);
        }

        return videoFormat;
    }

    private void loadRemoteMedia() {
        sendAnalyticsEvent(GoogleAnalyticsValues.LOAD_MOVIE.value());
        // Refreshes castSession from the session manager because the injected one may be null.
        castSession = sessionManager.getCurrentCastSession();
        if (castSession == null) {
            view.onError();
            return;
        }
        try {
            // With org.json, an mvpId stored as JSON null reads as the text null, which means
            // there is no alternative and the main video loads directly. A missing
            // alternativeVideo or a missing key takes the same path through the catch.
            if (!alternativeVideo.getString("mvpId").equals("null")) {
                view.showMovieTypeDialog(chromeCastConfigModel.videoType());
            } else {
                switchMovieType(false);
                loadMediaClient();
            }
        } catch (Exception e) {
            switchMovieType(false);
            loadMediaClient();
        }
    }

    /**
     * Public because the dialog buttons call it after switchMovieType. The callback unregisters
     * itself on the first status update, so the analytics event, the connected-state post and the
     * move to the controls screen happen once per load.
     */
    public void loadMediaClient() {
        setVideoData();
        remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            view.onError();
            return;
        }
        callback = new RemoteMediaClient.Callback() {
            @Override
            public void onStatusUpdated() {
                super.onStatusUpdated();
                remoteMediaClient.unregisterCallback(callback);
                sendAnalyticsEvent(GoogleAnalyticsValues.START_PLAYING.value());
                sendStateEvent(ChromeCastStates.GCKCastStateConnected.value());
                view.openExpandedControlsActivity();
            }

        };
        remoteMediaClient.registerCallback(callback);
        MediaLoadOptions.Builder builder = new MediaLoadOptions.Builder();
        // savedTime is in seconds; for example, 90 becomes a start position of 90000 ms.
        builder.setPlayPosition(TimeUnit.SECONDS.toMillis(chromeCastConfigModel.savedTime()));
        remoteMediaClient.load(mediaInfo().build(), builder.build());
    }

    public void switchMovieType(boolean subtitles) {
        alternativeVideoSwitch = subtitles;
    }

    /**
     * Always starts from the main video's values, so choosing the main video after the alternative
     * one restores them.
     */
    private void setVideoData() {
        videoId = chromeCastConfigModel.id();
        videoUrl = chromeCastConfigModel.url();
        videoSubTitles = chromeCastConfigModel.subtitles();
        videoLicence = chromeCastConfigModel.licenseUrl();
        webToken = chromeCastConfigModel.webToken();

        if (alternativeVideoSwitch) {
            try {
                videoUrl = alternativeVideo.getString("url");
                videoId = alternativeVideo.getString("mvpId");
                videoSubTitles = alternativeVideo.getString("subtitles");
                videoLicence = alternativeVideo.getString("license");
                webToken = alternativeVideo.getString("token");
            } catch (Exception e) {
                sendAnalyticsEvent(GoogleAnalyticsValues.ERROR.value());
            }
        }
    }

    /**
     * The URL entry is built as video:, then the part of videoId before the first dot, the full
     * id, the content type and the bitrate, separated by commas. For example, id 123.4, an mp4 URL
     * and bitrate 800 give video:123,123.4,video/mp4,800. It reads this.videoUrl without the
     * session query.
     */
    private void addStatisticsConfig(JSONObject customDataPrep) {
        try {
            StringBuilder videoUrl = new StringBuilder(ChromeCastConfigKeys.VIDEO.value())
                    .append(videoId.split(ChromeCastConfigKeys.DOT.value())[0])
                    .append(ChromeCastConfigKeys.COMMA.value())
                    .append(videoId)
                    .append(ChromeCastConfigKeys.COMMA.value())
                    .append(videoFormat(this.videoUrl))
                    .append(ChromeCastConfigKeys.COMMA.value())
                    .append(chromeCastConfigModel.bitRate());

            customDataPrep.put(ChromeCastConfigKeys.REPORT_EVENTS_FROM_BEGINNING.value(), true);
            customDataPrep.put(ChromeCastConfigKeys.XI.value(), 1620030236);
            customDataPrep.put(ChromeCastConfigKeys.VS.value(), ChromeCastConfigKeys.VS_VALUE.value());
            customDataPrep.put(ChromeCastConfigKeys.URL.value(), videoUrl);
            customDataPrep.put(ChromeCastConfigKeys.DO.value(), ChromeCastConfigKeys.DOC_OWNER.value());
            customDataPrep.put(ChromeCastConfigKeys.TARGET.value(), AdsSite.getTarget() +
                    "/" + chromeCastConfigModel.targetArea());
        } catch (Exception e) {
            sendAnalyticsEvent(GoogleAnalyticsValues.ERROR.value());
        }
    }

    private void sendStateEvent(int state) {
        // Posts the bare int, for example 3 for connected, on the app-wide RxBus for subscribers
        // of int events.
        RxBus.get().post(state);
    }
}
