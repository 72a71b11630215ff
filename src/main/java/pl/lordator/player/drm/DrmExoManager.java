/*
 * Builds an ExoPlayer DRM session manager for Widevine content. It takes the license URL, video id
 * and client id from the values DrmManager copied out of DrmInfo, and fetches licenses over HTTP
 * through the supplied data source factory.
 */
package pl.lordator.player.drm;

import android.annotation.TargetApi;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.UUID;

/**
 * Wrapper handling creation of {@link DefaultDrmSessionManager} for ExoPlayer
 */
@TargetApi(18)
public class DrmExoManager extends DrmManager {

    private HttpDataSource.Factory dataSourceFactory;

    public DrmExoManager(DrmInfo drmInfo, HttpDataSource.Factory dataSourceFactory) {
        super(drmInfo);
        this.dataSourceFactory = dataSourceFactory;
    }

    public DefaultDrmSessionManager createDrmSessionManager()
            throws UnsupportedDrmException {
        final UUID wvUuid = Util.getDrmUuid("widevine");
        // FrameworkMediaDrm.newInstance throws UnsupportedDrmException when the device cannot
        // create a Widevine MediaDrm, and that exception is passed on to the caller.
        FrameworkMediaDrm mediaDrm = FrameworkMediaDrm.newInstance(wvUuid);
        // Key requests go to the license URL as returned by getLicenseUrl, and the three request
        // properties set below are sent as headers on each license request.
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(getLicenseUrl(), dataSourceFactory);
        drmCallback.setKeyRequestProperty("licenseChallenge", "WidevineProvider");
        drmCallback.setKeyRequestProperty("contentId", getVideoId());
        drmCallback.setKeyRequestProperty("clientId", getClientId());
        return new DefaultDrmSessionManager(wvUuid, mediaDrm, drmCallback, null, true);
    }

}
