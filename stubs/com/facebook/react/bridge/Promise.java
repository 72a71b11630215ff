// Stand-in for React Native: the JavaScript engine and its native bridge can't run here.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, Throwable throwable);
}
