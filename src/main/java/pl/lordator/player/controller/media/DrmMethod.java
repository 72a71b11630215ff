/*
 * Wraps the DRM manager's acquireDrm call as a Method that takes a DrmMediaManager as input and
 * yields the Uri to play.
 */
package pl.lordator.player.controller.media;

import android.net.Uri;

import java.io.IOException;

import pl.lordator.player.communication.method.Method;
import pl.lordator.player.drm.DrmMediaManager;

public class DrmMethod extends Method<DrmMediaManager, Uri> {

    @Override
    protected Uri execute(DrmMediaManager manager) throws IOException {
        return manager.acquireDrm();
    }
}
