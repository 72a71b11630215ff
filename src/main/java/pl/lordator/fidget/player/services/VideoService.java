/*
 * Serves video packs and subtitles through providers built by creators at construction. Each
 * instance also records a random session id and the player type taken from the video creator.
 * Subtitles work only when a SubtitlesCreator was supplied.
 */
package pl.lordator.fidget.player.services;

import java.util.UUID;

import pl.lordator.fidget.player.container.Subtitles;
import pl.lordator.fidget.player.creator.SubtitlesCreator;
import pl.lordator.fidget.player.creator.VideoCreator;
import pl.lordator.fidget.player.events.enums.FidgetPlayerType;
import pl.lordator.fidget.player.model.video.VideoPack;
import pl.lordator.fidget.player.providers.SubtitlesProvider;
import pl.lordator.fidget.player.providers.VideoProvider;

public class VideoService {

    private final VideoProvider videoProvider;
    private final SubtitlesProvider subtitlesProvider;
    private final String sessionId;
    private final FidgetPlayerType playerType;

    public VideoService(VideoCreator videoCreator) {
        videoProvider = videoCreator.createProvider();
        // Instances built this way have no subtitles provider, so getVideoSubtitlesForVideoPack
        // must not be called on them.
        subtitlesProvider = null;
        // Each instance gets its own random UUID string.
        sessionId = generateRandomSessionId();
        playerType = videoCreator.getFidgetPlayerType();
    }

    public VideoService(VideoCreator videoCreator, SubtitlesCreator subtitlesCreator) {
        videoProvider = videoCreator.createProvider();
        subtitlesProvider = subtitlesCreator.createProvider();
        sessionId = generateRandomSessionId();
        playerType = videoCreator.getFidgetPlayerType();
    }

    public VideoPack getVideoPackForVideoId(String videoId) {
        return videoProvider.retrieveVideoPackForVideoId(videoId);
    }

    public Subtitles getVideoSubtitlesForVideoPack(VideoPack videoPack) {
        // Requires a non-null videoPack; its subtitles URL is passed on unchanged.
        return subtitlesProvider.retrieveVideoSubtitlesForUrl(videoPack.getSubtitlesUrl());
    }

    private static String generateRandomSessionId() {
        return UUID.randomUUID().toString();
    }
}
