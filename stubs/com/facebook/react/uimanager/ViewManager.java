// Stand-in for React Native: the JavaScript engine and its native bridge can't run here.
package com.facebook.react.uimanager;

import android.view.View;

import java.util.Map;

/** Makes the native views of one JavaScript component; its props are methods marked ReactProp. */
public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public final T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    /** Event names the views send, mapped to the JavaScript props that receive them. */
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        return null;
    }
}
