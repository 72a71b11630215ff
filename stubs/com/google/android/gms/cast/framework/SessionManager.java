// Stand-in for Google Cast's SessionManager: no Play services or Cast device here. Choosing the simulated
// receiver's route (in the media route chooser) starts a session with it; unselecting the route ends it.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.IntentFilter;

import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.SimulatedReceiver;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SessionManager {

  static final MediaRouteSelector SELECTOR = new MediaRouteSelector.Builder()
      .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
      .build();

  private final SimulatedReceiver receiver;
  private final MediaRouteProvider provider;
  /** Held here: the media router keeps its routers, and so their callbacks, only weakly. */
  private final MediaRouter router;
  private final MediaRouter.Callback routerCallback = new MediaRouter.Callback() {
    @Override
    public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
      if (route.getProvider().getProviderInstance() == provider) {
        startSession();
      }
    }

    @Override
    public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
      if (route.getProvider().getProviderInstance() == provider) {
        endSession();
      }
    }
  };
  private final List<SessionManagerListener<Session>> listeners = new ArrayList<>();
  private CastSession currentSession;

  SessionManager(Context context, SimulatedReceiver receiver) {
    this.receiver = receiver;
    IntentFilter filter = new IntentFilter();
    filter.addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK);
    filter.addCategory(MediaControlIntent.CATEGORY_LIVE_VIDEO);
    provider = new MediaRouteProvider(context) {
      @Override
      public RouteController onCreateRouteController(String routeId) {
        return new RouteController() {
        };
      }
    };
    provider.setDescriptor(new MediaRouteProviderDescriptor.Builder()
        .addRoute(new MediaRouteDescriptor.Builder(SimulatedReceiver.NAME, SimulatedReceiver.NAME)
            .addControlFilter(filter)
            .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
            .build())
        .build());
    router = MediaRouter.getInstance(context);
    router.addProvider(provider);
    router.addCallback(SELECTOR, routerCallback);
  }

  public CastSession getCurrentCastSession() {
    return currentSession;
  }

  /**
   * Nothing checks the thread here, unlike Cast, which requires the main thread.
   */
  public void addSessionManagerListener(SessionManagerListener<Session> listener) {
    listeners.add(listener);
  }

  public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
    listeners.remove(listener);
  }

  /**
   * Starting never fails here, and no listener ever hears start-failed, resuming, resumed or
   * suspended. Each start gets a new random session id.
   */
  private void startSession() {
    CastSession session = new CastSession(new RemoteMediaClient(receiver));
    for (SessionManagerListener<Session> listener : new ArrayList<>(listeners)) {
      listener.onSessionStarting(session);
    }
    currentSession = session;
    String sessionId = UUID.randomUUID().toString();
    for (SessionManagerListener<Session> listener : new ArrayList<>(listeners)) {
      listener.onSessionStarted(session, sessionId);
    }
  }

  private void endSession() {
    CastSession session = currentSession;
    if (session == null) {
      return;
    }
    for (SessionManagerListener<Session> listener : new ArrayList<>(listeners)) {
      listener.onSessionEnding(session);
    }
    currentSession = null;
    for (SessionManagerListener<Session> listener : new ArrayList<>(listeners)) {
      // The error code is always 0 here, however the session ended.
      listener.onSessionEnded(session, 0);
    }
  }
}
