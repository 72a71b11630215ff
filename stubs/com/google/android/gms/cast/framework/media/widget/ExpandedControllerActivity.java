// Stand-in for Google Cast's ExpandedControllerActivity: no Play services or Cast device here; it shows the title
// of the media the current session's receiver has loaded.
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

public class ExpandedControllerActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
    MediaInfo media = session == null ? null : session.getRemoteMediaClient().getMediaInfo();
    TextView title = new TextView(this);
    title.setText(media == null ? "" : media.getMetadata().getString(MediaMetadata.KEY_TITLE));
    setContentView(title);
  }
}
