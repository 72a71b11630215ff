// Stand-in for React Native: the JavaScript engine and its native bridge can't run here.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;

/** JavaScript module receiving a view's events, by the view's tag (id). */
public interface RCTEventEmitter {
    void receiveEvent(int targetTag, String eventName, WritableMap event);
}
