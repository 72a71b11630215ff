/*
 * Exposes ReactPlayerView to JavaScript as the native component named RNPlayer. Each playerSetup
 * prop update is converted into a PlayerConfigModel and handed to the view, which may create or
 * release its player in response.
 */
package pl.prinolix.player;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

import javax.annotation.Nullable;

public class ReactPlayerManager extends SimpleViewManager<ReactPlayerView> {

    private static final String NAME = "RNPlayer";

    @Override
    protected ReactPlayerView createViewInstance(ThemedReactContext reactContext) {
        return new ReactPlayerView(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Every new playerSetup object builds a fresh PlayerConfigModel and replaces the view's whole
     * configuration.
     */
    @ReactProp(name = "playerSetup")
    public void setPlayerConfigModel(ReactPlayerView view, @Nullable ReadableMap playerSetup) {
        view.setPlayerConfigModel(PlayerConfigModel.create(playerSetup));
    }

    /**
     * Maps the native event names sent by ReactPlayerView to the JavaScript props that receive
     * them: fullScreenToggled goes to onFullScreen and movieEnded goes to onMovieEnd, both in the
     * bubbling phase.
     */
    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        return MapBuilder.<String, Object>builder()
                .put("fullScreenToggled",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onFullScreen")))
                .put("movieEnded",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onMovieEnd")))
                .build();
    }
}
