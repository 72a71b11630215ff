// Stand-in for Google Cast's RemoteMediaClient: no Play services or Cast device here, so it drives the simulated
// receiver.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.SimulatedReceiver;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {

  private final SimulatedReceiver receiver;
  private final List<Callback> callbacks = new ArrayList<>();

  public RemoteMediaClient(SimulatedReceiver receiver) {
    this.receiver = receiver;
  }

  public MediaInfo getMediaInfo() {
    return receiver.mediaInfo();
  }

  public void registerCallback(Callback callback) {
    callbacks.add(callback);
  }

  public void unregisterCallback(Callback callback) {
    callbacks.remove(callback);
  }

  /**
   * Returns nothing, unlike Cast's PendingResult. Callbacks hear only onStatusUpdated, once per
   * load.
   */
  public void load(MediaInfo mediaInfo, MediaLoadOptions options) {
    receiver.load(mediaInfo, options, () -> {
      for (Callback callback : new ArrayList<>(callbacks)) {
        callback.onStatusUpdated();
      }
    });
  }

  public abstract static class Callback {
    public void onStatusUpdated() {
    }
  }
}
