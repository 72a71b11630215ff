/*
 * Holds the privacy wrapper and shared preferences that GemiusModule needs to read consent. It
 * passes them into a new GemiusModule each time React Native asks for native modules, and it
 * provides no view managers.
 */
package pl.prinolix.module.gemius;

import android.content.SharedPreferences;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

import pl.prinolix.feature.privacy.PrivacyWrapper;

public class GemiusPackage implements ReactPackage {

  private final PrivacyWrapper privacyWrapper;
  private final SharedPreferences sharedPreferences;

  public GemiusPackage(PrivacyWrapper privacyWrapper, SharedPreferences sharedPreferences) {
    this.privacyWrapper = privacyWrapper;
    this.sharedPreferences = sharedPreferences;
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext context) {
    // Every module created shares the same two objects that were given to this package's
    // constructor.
    return Collections.<NativeModule>singletonList(new GemiusModule(context, privacyWrapper, sharedPreferences));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
