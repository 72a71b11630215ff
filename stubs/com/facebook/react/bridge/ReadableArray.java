// Stand-in for React Native: the JavaScript engine and its native bridge can't run here.
package com.facebook.react.bridge;

import java.util.ArrayList;

/** An array handed over from JavaScript, held in a plain Java list. */
public class ReadableArray {
    final ArrayList<Object> values = new ArrayList<>();

    public ArrayList<Object> toArrayList() {
        return new ArrayList<>(values);
    }

    @Override
    public String toString() {
        return Arguments.toJson(values);
    }
}
