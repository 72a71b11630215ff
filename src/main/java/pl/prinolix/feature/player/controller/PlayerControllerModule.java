/*
 * Exposes video players to JavaScript under the module name "PlayerController", looking each one
 * up by its mvpId in a PlayersMap taken from the application component. Native code registers a
 * ReactPlayerView with addPlayer, and the bridge methods then pause, stop, release, query or
 * switch that player. Stop, release and switch run on the current activity's UI thread and do
 * nothing when no activity is attached. Stop and release also drop the mvpId from the map after
 * acting on the player.
 */
package pl.prinolix.feature.player.controller;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import pl.prinolix.MainApplication;
import pl.prinolix.player.ReactPlayerView;

public class PlayerControllerModule extends ReactContextBaseJavaModule {
    private PlayersMap playersMap;

    public PlayerControllerModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        // Casts the application context to MainApplication, so the module only works inside that
        // application class.
        playersMap = ((MainApplication)reactContext.getApplicationContext()).component().playersMap();
    }

    public void addPlayer(String mvpId, ReactPlayerView playerView) {
        playersMap.addPlayer(mvpId, playerView);
    }

    @ReactMethod
    public void pausePlayer(String mvpId) {
        final ReactPlayerView player = playersMap.getPlayer(mvpId);
        if (player != null) {
            player.pause();
        }
    }

    @ReactMethod
    public void stopPlayer(String mvpId) {
        final ReactPlayerView player = playersMap.getPlayer(mvpId);
        // With no current activity the call is skipped and the entry stays in the map.
        if (player != null && getCurrentActivity() != null) {
            getCurrentActivity().runOnUiThread(() -> {
                player.stop();
                // Removal runs after stop inside the same UI-thread task, so later lookups for
                // this mvpId return null.
                playersMap.removePlayer(mvpId);
            });
        }
    }

    @ReactMethod
    public void releasePlayer(String mvpId) {
        final ReactPlayerView player = playersMap.getPlayer(mvpId);
        if (player != null && getCurrentActivity() != null) {
            getCurrentActivity().runOnUiThread(() -> {
                player.releaseIfExist();
                playersMap.removePlayer(mvpId);
            });
        }
    }

    @ReactMethod
    public void getMovieCurrentTime(String mvpId, Promise promise) {
        final ReactPlayerView player = playersMap.getPlayer(mvpId);
        // A time of zero or below counts as failure, so a player at position 0 rejects the promise
        // just as a missing player does.
        if (player != null && player.getCurrentTime() > 0) {
            promise.resolve(player.getCurrentTime());
        } else {
            promise.reject("Error", "Can not get current time for movie " + mvpId);
        }
    }

    @ReactMethod
    public void switchMovieType(String mvpId) {
        final ReactPlayerView player = playersMap.getPlayer(mvpId);
        if (player != null && getCurrentActivity() != null) {
            getCurrentActivity().runOnUiThread(() -> player.switchMovieType());
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "PlayerController";
    }
}
