/*
 * Mutable holder for the values a DrmManager needs. Each with-method sets one field and returns
 * the same instance, so the calls can be chained as DrmInfoCreator does.
 */
package pl.lordator.player.drm;

import pl.lordator.player.playlist.FormatType;

public class DrmInfo {

    /**
     * Fields are package-private so that DrmManager can copy them directly in its constructor, and
     * any field that is never set stays null.
     */
    String videoId;
    String videoUrl;
    FormatType formatType;
    String clientId;
    String drmKey;
    String licenseUrl;
    String sessionId;

    public DrmInfo withVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public DrmInfo withVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public DrmInfo withFormatType(FormatType formatType) {
        this.formatType = formatType;
        return this;
    }

    public DrmInfo withClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public DrmInfo withDrmKey(String drmKey) {
        this.drmKey = drmKey;
        return this;
    }

    public DrmInfo withLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
        return this;
    }

    public DrmInfo withSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

}
