// Stand-in for a Cast device (none here): a simulated receiver that records each load it is asked for, as the
// message a receiver gets, and reports its status back to the sender.
package com.google.android.gms.cast;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SimulatedReceiver {

  public static final String NAME = "Simulated receiver";

  private static SimulatedReceiver current;

  private final String applicationId;
  private final List<JSONObject> loads = new ArrayList<>();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private MediaInfo mediaInfo;

  /** A receiver running the given receiver application; it becomes the one current() answers. */
  public SimulatedReceiver(String applicationId) {
    this.applicationId = applicationId;
    current = this;
  }

  /** The receiver the newest CastContext talks to. */
  public static SimulatedReceiver current() {
    return current;
  }

  public String applicationId() {
    return applicationId;
  }

  /**
   * Every load asked for, oldest first: contentId, contentType, streamType, metadata (type, its strings,
   * images), customData and playPosition (ms).
   */
  public List<JSONObject> loads() {
    return loads;
  }

  /** The media now on the receiver, or null before the first load. */
  public MediaInfo mediaInfo() {
    return mediaInfo;
  }

  /** Loads the media and, once it plays, reports the new status to statusListener on the main thread. */
  public void load(MediaInfo info, MediaLoadOptions options, Runnable statusListener) {
    JSONObject load = new JSONObject();
    try {
      JSONObject metadata = new JSONObject();
      if (info.metadata != null) {
        metadata.put("type", info.metadata.mediaType);
        for (Map.Entry<String, String> entry : info.metadata.strings.entrySet()) {
          metadata.put(entry.getKey(), entry.getValue());
        }
        JSONArray images = new JSONArray();
        for (Object image : info.metadata.images) {
          images.put(image.toString());
        }
        metadata.put("images", images);
      }
      load.put("contentId", info.contentId)
          .put("contentType", info.contentType)
          .put("streamType", info.streamType)
          .put("metadata", metadata)
          .put("customData", info.customData)
          .put("playPosition", options == null ? 0 : options.playPosition);
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
    loads.add(load);
    mediaInfo = info;
    Log.i("SimulatedReceiver", applicationId + " load " + load);
    mainHandler.post(statusListener);
  }
}
