/*
 * Registers the player with React Native. The package supplies one native module,
 * PlayerControllerModule, built with the application context, and one view manager,
 * ReactPlayerManager, which creates the player views.
 */
package pl.prinolix.player;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

import pl.prinolix.feature.player.controller.PlayerControllerModule;

public class PlayerPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new PlayerControllerModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.singletonList(new ReactPlayerManager());
    }
}
