/*
 * React Native module that JavaScript sees as "BuildConfig" and that publishes build details as
 * constants.
 */
package pl.prinolix.module.buildType;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class BuildTypeModule extends ReactContextBaseJavaModule {

    public BuildTypeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // Every value is a literal set in this method, so the debug flag, application id, build
        // type, flavor and version values JavaScript reads change only when this code changes.
        final Map<String, Object> constants = new HashMap<>();
        constants.put("debug", false);
        constants.put("applicationId", "pl.prinolix");
        constants.put("buildType", "release");
        constants.put("flavor", "mobile");
        constants.put("versionCode", 1620030236);
        constants.put("versionName", "4.1.4");
        return constants;
    }

    @Override
    public String getName() {
        // The name under which JavaScript finds this module.
        return "BuildConfig";
    }
}
