// Stand-in for React Native: the JavaScript engine and its native bridge can't run here.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    /** JavaScript module receiving app-wide events. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
