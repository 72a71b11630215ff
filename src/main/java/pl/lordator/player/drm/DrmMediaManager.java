/*
 * Drives the Android DrmManagerClient for Widevine assets. The constructor opens the client and
 * attaches listeners, acquireDrm turns the video URL into a widevine URI and requests rights when
 * needed, and release frees the client. Error callbacks post a LICENSE_FAILED event on the main
 * thread, while event and info callbacks are only logged. acquireDrm must not be called after
 * release, because the client field is null from then on.
 */
package pl.lordator.player.drm;

import android.annotation.TargetApi;
import android.content.Context;
import android.drm.DrmErrorEvent;
import android.drm.DrmEvent;
import android.drm.DrmInfoEvent;
import android.drm.DrmInfoRequest;
import android.drm.DrmManagerClient;
import android.net.Uri;
import android.util.Log;

import pl.lordator.fidget.player.events.model.kropka.KropkaEvent;
import pl.lordator.player.track.Event;
import pl.lordator.player.util.PlayerUtil;
import pl.lordator.player.util.Releasable;

/**
 * Wrapper for managing Widevine agent {@link DrmManagerClient}
 */
@TargetApi(11)
public class DrmMediaManager extends DrmManager implements Releasable {

    private static final String TAG = DrmMediaManager.class.getSimpleName();
    private DrmManagerClient drmClient;

    public DrmMediaManager(Context context, DrmInfo drmInfo) {
        super(drmInfo);

        drmClient = new DrmManagerClient(context);
        drmClient.setOnErrorListener(new DrmManagerClient.OnErrorListener() {
            @Override
            public void onError(DrmManagerClient client, DrmErrorEvent event) {
                Event.sendOnMainThread(new KropkaEvent(KropkaEvent.Type.LICENSE_FAILED));
                Log.d(TAG, "onError: " + event.getType() + " / " + event.getMessage());
            }
        });
        drmClient.setOnEventListener(new DrmManagerClient.OnEventListener() {
            @Override
            public void onEvent(DrmManagerClient client, DrmEvent event) {
                Log.d(TAG, "onEvent: " + event.getType() + " / " + event.getMessage());
            }
        });
        drmClient.setOnInfoListener(new DrmManagerClient.OnInfoListener() {
            @Override
            public void onInfo(DrmManagerClient client, DrmInfoEvent event) {
                Log.d(TAG, "onInfo: " + event.getType() + " / " + event.getMessage());
            }
        });

    }

    public Uri acquireDrm() {
        String url = getVideoUrl().replace("http://", "widevine://");

        // True only when a non-empty DRM key is set and checkRightsStatus reports anything other
        // than ERROR_NONE for the URI. With no key, no rights request is made at all.
        boolean isDRMLicenseExist = (getDrmKey() != null && !getDrmKey().isEmpty()) && DrmManagerClient.ERROR_NONE != drmClient.checkRightsStatus(url);
        if (isDRMLicenseExist) {
            DrmInfoRequest request = new DrmInfoRequest(DrmInfoRequest.TYPE_RIGHTS_ACQUISITION_INFO, "video/wvm");
            request.put("WVAssetURIKey", url);
            request.put("WVPortalKey", getDrmKey());
            request.put("WVDRMServerKey", getLicenseUrl());
            request.put("WVCAUserDataKey", "clientId=" + getClientId());

            // A result other than ERROR_NONE is logged and reported as LICENSE_FAILED, but the
            // widevine URI is still returned to the caller.
            int result = drmClient.acquireRights(request);
            if (result != DrmManagerClient.ERROR_NONE) {
                Log.w(TAG, "Failed to acquireRights: " + result);
                Event.sendOnMainThread(new KropkaEvent(KropkaEvent.Type.LICENSE_FAILED));
            }
        }
        return Uri.parse(url);
    }

    @Override
    @TargetApi(16)
    public void release() {
        if (PlayerUtil.isJellyBean() && drmClient != null) {
            drmClient.release();
        }
        drmClient = null;
    }
}
