/*
 * Resolves the Uri to play for an item and hands the item back through the listener. First the Uri
 * is rewritten by StreamUrlDebugChanger with the session id. Next one HTTP redirect is resolved
 * through RedirectUriMethod. For DRM items, DrmMethod then supplies the final Uri. If the redirect
 * or DRM step fails, the item goes on with its current Uri. The stopped flag, shared by all steps,
 * is checked before the DRM step and before notifying, so stop or release silences pending
 * results.
 */
package pl.lordator.player.controller.media;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import pl.lordator.fidget.player.events.enums.FidgetPlayerType;
import pl.lordator.fidget.player.utils.StreamUrlDebugChanger;
import pl.lordator.player.communication.ErrorType;
import pl.lordator.player.communication.Listener;
import pl.lordator.player.communication.MethodExecutor;
import pl.lordator.player.drm.DrmInfoCreator;
import pl.lordator.player.drm.DrmMediaManager;
import pl.lordator.player.playlist.item.PlaylistItem;
import pl.lordator.player.util.PlayerUtil;

public class MediaPlayerPreparer {
    static final String TAG = "MediaPlayerPreparer";
    private OnMediaPlayerPreparerListener listener;
    /**
     * Reset by each prepare and set by stop.
     */
    boolean stopped;
    /**
     * Holds the latest DRM manager so that stop can release it.
     */
    DrmMediaManager drmManager;
    Context context;

    public interface OnMediaPlayerPreparerListener {
        void onPrepared(PlaylistItem actualItem);
    }

    public MediaPlayerPreparer(Context context, OnMediaPlayerPreparerListener listener) {
        // Keeps the application context, so the preparer does not hold onto the context passed in.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void prepare(final PlaylistItem item, final String sessionId) {
        // The context is null only after release, so a prepare after release does nothing.
        if (context == null) {
            return;
        }
        stopped = false;

        String urlTemplate = item.getUri().toString();
        // Overwrites the item's Uri in place before the redirect lookup.
        item.updateUri(Uri.parse(new StreamUrlDebugChanger(sessionId, FidgetPlayerType.ANDROID).modifiedUrl(urlTemplate)));

        RedirectUriMethod redirectUriMethod = new RedirectUriMethod();
        redirectUriMethod.setInput(item.getUri());
        redirectUriMethod.setListener(new Listener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                onUriPrepared(item.updateUri(uri));
            }

            @Override
            public void onFail(ErrorType errorType, String message) {
                Log.w(TAG, errorType + ": " + message);
                // On failure, the item keeps the debug-rewritten Uri.
                onUriPrepared(item);
            }

            private void onUriPrepared(final PlaylistItem resolved) {
                // A stop between the redirect and DRM steps skips DRM entirely.
                if (!stopped) {
                    if (resolved.hasDrm()) {
                        if (context != null) {
                            drmManager = new DrmMediaManager(context, DrmInfoCreator.create(resolved, sessionId));
                            DrmMethod drmMethod = new DrmMethod();
                            drmMethod.setInput(drmManager);
                            drmMethod.setListener(new Listener<Uri>() {
                                @Override
                                public void onSuccess(Uri uri) {
                                    notifyPrepared(resolved.updateUri(uri));
                                }

                                @Override
                                public void onFail(ErrorType errorType, String message) {
                                    Log.w(TAG, errorType + ": " + message);
                                    // If DRM acquisition fails, the item goes on with the
                                    // redirected Uri.
                                    notifyPrepared(resolved);
                                }
                            });
                            new MethodExecutor().execute(drmMethod);
                        }
                    } else {
                        notifyPrepared(resolved);
                    }
                }
            }
        });
        new MethodExecutor().execute(redirectUriMethod);
    }

    final void notifyPrepared(PlaylistItem item) {
        // The listener is null after release, and the stopped check drops results from a
        // preparation that was cancelled.
        if (listener != null && !stopped) {
            listener.onPrepared(item);
        }
    }

    public void stop() {
        stopped = true;
        PlayerUtil.release(drmManager);
    }

    public void release() {
        stop();
        listener = null;
        context = null;
    }

}
