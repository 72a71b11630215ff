/*
 * Gives JS a promise-based user agent string and a constant app version string. JS reaches both
 * under the module name DeviceInfoManager.
 */
package pl.prinolix.module.deviceInfo;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import pl.lordator.android.lib.module.UserAgentInfo;

public class DeviceInfoModule extends ReactContextBaseJavaModule {

    DeviceInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // The JS-side name differs from the class name; JS code must use this string to find the
        // module.
        return "DeviceInfoManager";
    }

    @ReactMethod
    public void getUserAgent(Promise promise) {
        try {
            // Any exception thrown while building the header rejects the promise instead of
            // crashing the bridge call.
            promise.resolve(UserAgentInfo.getInterceptorHeader(getReactApplicationContext()));
        } catch (Exception e) {
            promise.reject("Problem with making User-Agent", e);
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        // The version is a fixed literal, not read from the installed package, so it must be
        // edited by hand to change what JS sees.
        constants.put("appVersion", "4.1.4");
        return constants;
    }
}
