// Stand-in for React Native: the JavaScript engine and its native bridge can't run here.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates every package's native modules and view managers with one ReactApplicationContext, and
 * does the bridge's part for the JavaScript side that isn't here: {@link #invoke} calls a module's
 * {@link ReactMethod}, {@link #createView} and {@link #setProp} create a view manager's view and set a
 * {@link ReactProp} on it. What goes back to JavaScript is kept in the context's getMessagesToJs().
 */
public class ReactInstanceManager {
    private final ReactApplicationContext reactContext;
    private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
    private final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();
    private final Map<View, ViewManager> views = new HashMap<>();
    private ReactRootView rootView;
    private int rootTag;
    private int nextTag = 1;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        reactContext = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                nativeModules.put(module.getName(), module);
            }
            for (ViewManager viewManager : reactPackage.createViewManagers(reactContext)) {
                viewManagers.put(viewManager.getName(), viewManager);
            }
        }
    }

    public ReactApplicationContext getCurrentReactContext() {
        return reactContext;
    }

    public NativeModule getNativeModule(String name) {
        return nativeModules.get(name);
    }

    void attachRootView(ReactRootView rootView, String moduleName, Bundle initialProperties) {
        this.rootView = rootView;
        rootTag = nextTag++;
        reactContext.sendToJs("AppRegistry.runApplication", moduleName, rootTag);
    }

    void detachRootView(ReactRootView rootView) {
        if (this.rootView == rootView) {
            this.rootView = null;
            views.clear();
            reactContext.sendToJs("AppRegistry.unmountApplicationComponentAtRootTag", rootTag);
        }
    }

    public void onHostResume(Activity activity) {
        reactContext.onHostResume(activity);
    }

    public void onHostPause(Activity activity) {
        reactContext.onHostPause();
    }

    public void onHostDestroy(Activity activity) {
        if (activity == reactContext.getCurrentActivity()) {
            reactContext.onHostDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        reactContext.onNewIntent(intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        reactContext.onActivityResult(activity, requestCode, resultCode, data);
    }

    /** The back press goes to JavaScript, which decides what it does. */
    public void onBackPressed() {
        reactContext.sendToJs("RCTDeviceEventEmitter.emit", "hardwareBackPress", null);
    }

    /**
     * Calls a module's @ReactMethod as JavaScript does: jsonArgs is a JSON array of the arguments
     * (objects become ReadableMap, arrays ReadableArray). A last Promise parameter takes no argument; a
     * Callback parameter takes null (no callback) or a name under which its results are kept.
     * "getConstants" answers the module's constants. Returns what the method returns.
     */
    public Object invoke(String moduleName, String methodName, String jsonArgs) {
        NativeModule module = nativeModules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        List<Object> args = ((ReadableArray) Arguments.fromJson(jsonArgs)).toArrayList();
        String call = moduleName + "." + methodName;
        System.out.println("[RN] from JS: " + call + " " + Arguments.toJson(args));
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
                Class<?>[] types = method.getParameterTypes();
                int expected = types.length - (types.length > 0 && types[types.length - 1] == Promise.class ? 1 : 0);
                if (args.size() != expected) {
                    throw new IllegalArgumentException(call + " got " + args.size() + " arguments, expected " + expected);
                }
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    if (i == expected) {
                        values[i] = promise(call);
                    } else {
                        Object arg = args.get(i);
                        values[i] = types[i] == Callback.class
                                ? (arg == null ? null : callback(call + " " + arg))
                                : convert(arg, types[i]);
                    }
                }
                return call(method, module, values);
            }
        }
        if (methodName.equals("getConstants")) {
            Object constants = ((ReactContextBaseJavaModule) module).getConstants();
            System.out.println("[RN] constants of " + moduleName + ": " + Arguments.toJson(constants));
            return constants;
        }
        throw new IllegalArgumentException("No @ReactMethod " + call);
    }

    /** Creates a view of the named view manager in the root view, as the UI manager does for JavaScript. */
    public View createView(String viewManagerName) {
        ViewManager viewManager = viewManagers.get(viewManagerName);
        if (viewManager == null || rootView == null) {
            throw new IllegalStateException("No view manager " + viewManagerName + " or no root view");
        }
        View view = viewManager.createView(new ThemedReactContext(reactContext, rootView.getContext()));
        view.setId(nextTag++);
        rootView.addView(view);
        views.put(view, viewManager);
        System.out.println("[RN] from JS: create " + viewManagerName + " #" + view.getId());
        return view;
    }

    /** Sets the @ReactProp named prop of a view from createView to a JSON value. */
    public void setProp(View view, String prop, String jsonValue) {
        ViewManager viewManager = views.get(view);
        System.out.println("[RN] from JS: #" + view.getId() + "." + prop + " = " + jsonValue);
        for (Method method : viewManager.getClass().getMethods()) {
            ReactProp reactProp = method.getAnnotation(ReactProp.class);
            if (reactProp != null && reactProp.name().equals(prop)) {
                call(method, viewManager, view, convert(Arguments.fromJson(jsonValue), method.getParameterTypes()[1]));
                return;
            }
        }
        throw new IllegalArgumentException("No @ReactProp " + prop);
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number && (type == int.class || type == Integer.class)) {
            return ((Number) value).intValue();
        }
        if (value instanceof Number && (type == double.class || type == Double.class)) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    private static Object call(Method method, Object target, Object... values) {
        try {
            return method.invoke(target, values);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException
                    ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Callback callback(String name) {
        return args -> reactContext.sendToJs(name, args);
    }

    private Promise promise(String call) {
        return new Promise() {
            @Override
            public void resolve(Object value) {
                reactContext.sendToJs(call + " resolve", value);
            }

            @Override
            public void reject(String code, String message) {
                reactContext.sendToJs(call + " reject", code, message);
            }

            @Override
            public void reject(String code, Throwable throwable) {
                reactContext.sendToJs(call + " reject", code, throwable.getMessage());
            }
        };
    }
}
