/*
 * Turns a fetched VideoPack into a Playlist. create first runs VideoPackVerifier on a new
 * playlist, and clips are added only if it accepts the pack. A clip is kept only if it has a known
 * video type, is not a skipped bumper and has a playable format. Each movie gets a pre-roll
 * AdsItem placed ahead of it when consent allows ads. PLAYER_READY goes out once per
 * SingleEventControl, and the playlist reaches the listener through a main-looper Handler, so a
 * release before that post runs drops it.
 */
package pl.lordator.player.playlist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import pl.lordator.fidget.player.events.model.kropka.KropkaEvent;
import pl.lordator.fidget.player.model.video.VideoClip;
import pl.lordator.fidget.player.model.video.VideoFormat;
import pl.lordator.fidget.player.model.video.VideoPack;
import pl.lordator.fidget.player.vast.enums.VideoRoll;
import pl.lordator.player.communication.NetworkInfo;
import pl.lordator.player.communication.input.AdsInput;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.controller.Formats;
import pl.lordator.player.playlist.item.AdsItem;
import pl.lordator.player.playlist.item.MainItemInfo;
import pl.lordator.player.playlist.item.PlaylistItem;
import pl.lordator.player.playlist.logotype.Logotypes;
import pl.lordator.player.quality.VideoFormatsFilter;
import pl.lordator.player.track.event.SingleEventControl;
import pl.lordator.player.track.model.VideoType;
import pl.lordator.player.util.Releasable;

/**
 * Builds the playlist of a video pack: the verifier's messages, then each clip in pack order (the
 * bumper unless skipped), with the pre-roll ad break before the movie when ads are allowed. The
 * playlist is handed on in a later UI-thread turn.
 */
public class PlaylistProvider implements Releasable {

    /**
     * Application context from the Builder, used only to create NetworkInfo.
     */
    private final Context context;
    /**
     * Decides which format types the device can play; a plain Formats unless the builder was given
     * another.
     */
    private final Formats supportedFormats;
    private final PlayerConfig playerConfig;
    private final SingleEventControl singleEventControl;
    /**
     * Bound to the main looper, so the listener runs on the UI thread whatever thread calls
     * create.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Not final because release clears it.
     */
    private OnPlaylistListener listener;

    private PlaylistProvider(Builder builder) {
        this.context = builder.context;
        this.supportedFormats = builder.supportedFormats;
        this.playerConfig = builder.playerConfig;
        this.singleEventControl = builder.singleEventControl;
        this.listener = builder.listener;
    }

    public void create(VideoPack videoPack) {
        final Playlist playlist = new Playlist();
        // An invalid pack still produces a playlist, holding only what the verifier put into it
        // and no clips.
        if (new VideoPackVerifier(playlist, new NetworkInfo(context), playerConfig).isValid(videoPack)) {
            addClips(playlist, videoPack);
        }
        // Sent before the playlist is delivered. sendOnce keeps a second create in the same
        // session from sending it again.
        singleEventControl.sendOnce(KropkaEvent.Type.PLAYER_READY);
        // The listener is read inside the runnable, so a release between this post and its run
        // stops delivery.
        handler.post(() -> {
            if (listener != null) {
                listener.onPlaylistProvided(playlist);
            }
        });
    }

    private void addClips(Playlist playlist, VideoPack videoPack) {
        // Clips are walked in the iteration order of the pack's clip map.
        for (VideoClip clip : videoPack.getVideoPlayList().getVideoClips().values()) {
            VideoType videoType = VideoType.fromVideoClipType(clip.getType());
            boolean skipped = VideoType.BUMPER.equals(videoType) && playerConfig.isSkipBumper();
            List<VideoFormat> formats = supportedFormats(clip.getVideoFormats());
            VideoFormat format = chooseFormat(formats);
            // A clip is dropped when its type maps to NONE, when it is a bumper and the config
            // skips bumpers, or when none of its formats is playable. chooseFormat returns null
            // only for an empty list.
            if (VideoType.NONE.equals(videoType) || skipped || format == null) {
                continue;
            }
            PlaylistItem item = createItem(videoPack, clip, videoType, format, formats);
            // Only movie items get a pre-roll break. It is built from the same pack and config,
            // shares the movie's MainItemInfo, and is added first so it plays before the movie.
            // The consent config is dereferenced here without a null check, so it must be set.
            if (item.isMovie() && playerConfig.getConsentConfig().isAdsEnabled()) {
                AdsInput adsInput = new AdsInput.Builder()
                        .withPlayerConfig(playerConfig)
                        .withVideoPack(videoPack)
                        .withVideoRoll(VideoRoll.PRE_ROLL)
                        .withNetworkInfo(new NetworkInfo(context))
                        .build();
                playlist.add(new AdsItem(VideoRoll.PRE_ROLL, adsInput, item.getMainItemInfo()));
            }
            playlist.add(item);
        }
    }

    private PlaylistItem createItem(VideoPack videoPack, VideoClip clip, VideoType videoType,
                                    VideoFormat format, List<VideoFormat> formats) {
        // fromString gives null for a type key no FormatType has.
        FormatType formatType = FormatType.fromString(format.getType());
        // Cast to int, and the same value goes into the item and its MainItemInfo.
        int bitrate = (int) format.getVideoBitrate();
        // Only movies get cue points and the configured seek position. Other clips start at 0 with
        // no cue points.
        boolean movie = VideoType.MOVIE.equals(videoType);
        return new PlaylistItem.Builder(format.getUrl())
                .withFormatType(formatType)
                .withBitrate(bitrate)
                .withVideoType(videoType)
                .withLogotypes(new Logotypes(clip))
                .withCuePoints(movie ? new CuePoints(videoPack.getCuePoints()) : null)
                .withSeekTo(movie ? playerConfig.getSeek() : 0)
                .withLength(clip.getLength())
                .withTitle(videoPack.getTitle())
                .withPublicationDate(videoPack.getAddDate())
                .withClientId(playerConfig.getClientId())
                .withVideoId(playerConfig.getVideoId())
                .withDrmKey(format.getDrmKey())
                .withLicenseUrl(videoPack.getLicenseUrl())
                .withAlternativeFormats(formats)
                .withTags(videoPack.getTags())
                .withMainItemInfo(new MainItemInfo(formatType, format.getUrl(), bitrate))
                .build();
    }

    /**
     * The formats the player can play, at most one adaptive and three fixed ones, best first. The
     * quality dialog lists exactly these.
     */
    private List<VideoFormat> supportedFormats(List<VideoFormat> formats) {
        List<VideoFormat> supported = new ArrayList<>();
        // A null format list gives an empty result, and the clip is then dropped in addClips.
        if (formats != null) {
            for (VideoFormat format : formats) {
                // A format whose type key is unknown reaches isSupported as null.
                if (supportedFormats.isSupported(FormatType.fromString(format.getType()))) {
                    supported.add(format);
                }
            }
        }
        // The supported list keeps the order the pack gave it in before filtering.
        List<VideoFormat> filtered = new VideoFormatsFilter().filterList(supported);
        // The filter drops fixed formats without a resolution; then every supported one is kept.
        return filtered.isEmpty() ? supported : filtered;
    }

    /**
     * The format picked in the quality dialog when this clip has it (same type and bitrate),
     * otherwise the best one.
     */
    private VideoFormat chooseFormat(List<VideoFormat> formats) {
        VideoFormat chosen = playerConfig.getVideoFormat();
        if (chosen != null) {
            for (VideoFormat format : formats) {
                // Matching is by type key and bitrate, not URL, so a quality picked on one clip is
                // found again in another clip of the pack.
                if (format.getType().equals(chosen.getType()) && format.getVideoBitrate() == chosen.getVideoBitrate()) {
                    return format;
                }
            }
        }
        // Example: for formats [hls, mp4 at 1500, mp4 at 800] with a chosen mp4 at 800, the third
        // is returned. With no chosen format, or one that matches nothing, hls is returned.
        return formats.isEmpty() ? null : formats.get(0);
    }

    @Override
    public void release() {
        // Only detaches the listener. A runnable already posted by create still runs, but finds it
        // null.
        listener = null;
    }

    /**
     * playerConfig and singleEventControl have no defaults and are used without checks in create
     * and addClips, so both must be set. The listener may stay null.
     */
    public static class Builder {
        private final Context context;
        /**
         * Used when withSupportedFormats is not called.
         */
        private Formats supportedFormats = new Formats();
        private PlayerConfig playerConfig;
        private SingleEventControl singleEventControl;
        private OnPlaylistListener listener;

        public Builder(Context context) {
            // Keeps the application context, so the provider does not hold on to an activity.
            this.context = context.getApplicationContext();
        }

        public Builder withSupportedFormats(Formats supportedFormats) {
            this.supportedFormats = supportedFormats;
            return this;
        }

        public Builder withPlayerConfig(PlayerConfig playerConfig) {
            this.playerConfig = playerConfig;
            return this;
        }

        public Builder withSingleEventControl(SingleEventControl singleEventControl) {
            this.singleEventControl = singleEventControl;
            return this;
        }

        public Builder withOnPlaylistListener(OnPlaylistListener listener) {
            this.listener = listener;
            return this;
        }

        public PlaylistProvider build() {
            return new PlaylistProvider(this);
        }
    }
}
