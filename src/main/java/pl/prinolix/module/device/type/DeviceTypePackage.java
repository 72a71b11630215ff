/*
 * Registers one DeviceTypeModule with React Native and no view managers. The empty public
 * constructor lets the app build the package without arguments.
 */
package pl.prinolix.module.device.type;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class DeviceTypePackage implements ReactPackage {

    public DeviceTypePackage() {
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new DeviceTypeModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

}
