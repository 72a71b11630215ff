/*
 * Base for the DRM helpers. It copies the DrmInfo fields into final fields at construction, so
 * later changes to that DrmInfo do not reach the manager, and it exposes them to subclasses
 * through protected getters.
 */
package pl.lordator.player.drm;

import pl.lordator.fidget.player.events.enums.FidgetPlayerType;
import pl.lordator.fidget.player.utils.StreamUrlDebugChanger;
import pl.lordator.player.playlist.FormatType;

public abstract class DrmManager {

    private final String videoId;
    private final String videoUrl;
    private final FormatType formatType;
    private final String clientId;
    private final String drmKey;
    private final String licenseUrl;
    private final String sessionId;

    public DrmManager(DrmInfo drmInfo) {
        this.videoId = drmInfo.videoId;
        this.videoUrl = drmInfo.videoUrl;
        this.formatType = drmInfo.formatType;
        this.clientId = drmInfo.clientId;
        this.drmKey = drmInfo.drmKey;
        this.licenseUrl = drmInfo.licenseUrl;
        this.sessionId = drmInfo.sessionId;
    }

    protected String getVideoId() {
        return videoId;
    }

    protected String getVideoUrl(){
        return videoUrl;
    }

    protected String getClientId() {
        return clientId;
    }

    protected String getDrmKey() {
        return drmKey;
    }

    /**
     * Unlike the other getters, this one builds a new StreamUrlDebugChanger from the session id on
     * every call and returns the license URL as passed through its modifiedUrl.
     */
    protected String getLicenseUrl() {
        return new StreamUrlDebugChanger(sessionId, FidgetPlayerType.ANDROID).modifiedUrl(licenseUrl);
    }

}
