/*
 * Provides React Native with two native modules, GoogleAnalyticsBridge and
 * GoogleAnalyticsSettings, both built on the given context, and no view managers. The tracking id
 * given at construction is handed to GoogleAnalyticsBridge.
 */
package pl.prinolix.module.googleAnalytics;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.google.android.gms.tagmanager.ContainerHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoogleAnalyticsBridgePackage implements ReactPackage {
  private ContainerHolder _containerHolder = null;
  private String _trackingId;

  public GoogleAnalyticsBridgePackage(ContainerHolder containerHolder, String trackingId) {
    _containerHolder = containerHolder;
    _trackingId = trackingId;
  }

  /**
   * Delegates with both arguments set to null, so the bridge module receives a null tracking id.
   */
  public GoogleAnalyticsBridgePackage() {
    this(null, null);
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // A fresh mutable list is built on each call, with the bridge module added before the settings
    // module.
    List<NativeModule> nativeModules = new ArrayList<>();
    nativeModules.add(new GoogleAnalyticsBridge(reactContext, _trackingId));
    nativeModules.add(new GoogleAnalyticsSettings(reactContext));

    return nativeModules;
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Arrays.<ViewManager>asList();
  }
}
