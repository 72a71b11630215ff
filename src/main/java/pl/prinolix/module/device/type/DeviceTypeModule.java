/*
 * React Native module, registered as DeviceType, that exposes one constant: deviceType. The value
 * is computed when the bridge calls getConstants. A television UI mode takes priority. Otherwise,
 * the smallest screen width decides between tablet and phone.
 */
package pl.prinolix.module.device.type;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Tells JavaScript what kind of device the app runs on: "tv", "tablet" or "phone".
 */
public class DeviceTypeModule extends ReactContextBaseJavaModule {

    DeviceTypeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "DeviceType";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        // Computed when getConstants runs, not on each JavaScript read of the constant.
        constants.put("deviceType", deviceType());
        return constants;
    }

    private String deviceType() {
        Context context = getReactApplicationContext();
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // If UiModeManager is null, the TV check is skipped instead of failing. Example: a
        // smallestScreenWidthDp of 599 gives "phone", and 600 gives "tablet".
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return "tv";
        }
        // 600dp on the shorter side is where Android's tablet layouts start.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
    }
}
