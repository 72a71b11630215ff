package pl.lordator.player.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * This class is used to disable other players playback. On initialization it sends a broadcast to all registered players
 * before registering itself, so the current player is not stopped by it.
 */
public class PlayerBroadcastManager extends BroadcastReceiver implements Releasable {

    private static final String ACTION_NAME = "player_broadcast_action";

    private Uninitializable uninitializable;
    private Context         context;

    public PlayerBroadcastManager(Uninitializable uninitializable, Context context) {
        this.uninitializable = uninitializable;
        // The application context is kept so this object does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The broadcast goes out before registering so this instance does not stop itself.
     * sendBroadcastSync runs the other receivers' uninitialize before it returns.
     */
    public void initialize() {
        stopOtherPlayers();
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION_NAME));
    }

    public void stopOtherPlayers() {
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(new Intent(ACTION_NAME));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // After release uninitializable is null, so a late broadcast does nothing.
        if (intent != null && ACTION_NAME.equals(intent.getAction()) && uninitializable != null) {
            uninitializable.uninitialize();
        }
    }

    @Override
    public void release() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        uninitializable = null;
        context = null;
    }
}
