// Stand-in for React Native: the JavaScript engine and its native bridge can't run here.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
