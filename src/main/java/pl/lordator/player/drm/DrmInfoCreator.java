/*
 * Fills a DrmInfo in one chained call from a playlist item's video id, URI string, format type,
 * client id, DRM key and license URL, plus the session id passed in.
 */
package pl.lordator.player.drm;

import pl.lordator.player.playlist.item.PlaylistItem;

public class DrmInfoCreator {

    public static DrmInfo create(PlaylistItem playlistItem, String sessionId) {
        return new DrmInfo()
                .withVideoId(playlistItem.getVideoId())
                .withVideoUrl(playlistItem.getUri().toString())
                .withFormatType(playlistItem.getFormatType())
                .withClientId(playlistItem.getClientId())
                .withDrmKey(playlistItem.getDrmKey())
                .withLicenseUrl(playlistItem.getLicenseUrl())
                .withSessionId(sessionId);
    }

}
