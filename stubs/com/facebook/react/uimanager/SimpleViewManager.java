// Stand-in for React Native: the JavaScript engine and its native bridge can't run here.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T> {
}
