// Stand-in for Google Cast's CastSession: no Play services or Cast device here; a session with the simulated
// receiver.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {

  private final RemoteMediaClient remoteMediaClient;

  CastSession(RemoteMediaClient remoteMediaClient) {
    this.remoteMediaClient = remoteMediaClient;
  }

  public RemoteMediaClient getRemoteMediaClient() {
    return remoteMediaClient;
  }
}
