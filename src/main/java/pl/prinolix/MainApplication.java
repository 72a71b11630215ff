/*
 * Application object for a React Native app. It builds a Dagger BaseComponent on demand, injects
 * its own fields from it at start-up and runs every injected AppInstrumentation, then initializes
 * SoLoader and Branch. Its ReactNativeHost lists the native packages, takes the JS bundle path
 * from CodePush and keeps developer support off. The Gemius package takes the injected
 * PrivacyWrapper and SharedPreferencesProvider, so the package list must be built only after
 * onCreate has injected them.
 */
package pl.prinolix;

import android.app.Application;

import com.babisoft.ReactNativeLocalization.ReactNativeLocalizationPackage;
import com.facebook.CallbackManager;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.reactnative.androidsdk.FBSDKPackage;
import com.facebook.soloader.SoLoader;
import com.microsoft.codepush.react.CodePush;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.rnscreens.RNScreensPackage;
import com.wenkesj.voice.VoicePackage;

import io.branch.referral.Branch;
import io.branch.rnbranch.RNBranchPackage;
import io.sentry.RNSentryPackage;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import pl.prinolix.common.AppInstrumentation;
import pl.prinolix.feature.SharedPreferencesProvider;
import pl.prinolix.feature.base.ComponentProvider;
import pl.prinolix.feature.base.inject.BaseComponent;
import pl.prinolix.feature.base.inject.DaggerBaseComponent;
import pl.prinolix.feature.privacy.PrivacyWrapper;
import pl.prinolix.module.buildType.BuildTypePackage;
import pl.prinolix.module.chromeCast.ChromeCastPackage;
import pl.prinolix.module.crasher.CrasherPackage;
import pl.prinolix.module.device.type.DeviceTypePackage;
import pl.prinolix.module.deviceInfo.DeviceInfoPackage;
import pl.prinolix.module.dialogPicker.DialogPickerPackage;
import pl.prinolix.module.eventsApi.EventsApiPackage;
import pl.prinolix.module.firebaseBridge.FirebasePackage;
import pl.prinolix.module.gemius.GemiusPackage;
import pl.prinolix.module.googleAnalytics.GoogleAnalyticsBridgePackage;
import pl.prinolix.module.onNewIntent.OnNewIntentPackage;
import pl.prinolix.module.privacy.PrivacyPackage;
import pl.prinolix.module.router.RouterPackage;
import pl.prinolix.module.tvPlayer.TvPlayerPackage;
import pl.prinolix.module.web.WebPageViewerPackage;
import pl.prinolix.player.PlayerPackage;

public class MainApplication extends Application implements ReactApplication, ComponentProvider<BaseComponent>, PrivacyWrapper.PrivacyWrapperCallback {
    /**
     * Static, so one Facebook CallbackManager is shared by the FBSDK package and every
     * getCallbackManager caller for the life of the process.
     */
    private static CallbackManager mCallbackManager = CallbackManager.Factory.create();
    private final ReactNativeHost mReactNativeHost =
            new ReactNativeHost(this) {

                @Override
                protected List<ReactPackage> getPackages() {
                    // Builds a new fixed-size list with new package instances on each call.
                    return Arrays.asList(
                            new MainReactPackage(),
                            new RNGestureHandlerPackage(),
                            new AsyncStoragePackage(),
                            new CodePush(getResources().getString(R.string.reactNativeCodePush_androidDeploymentKey), MainApplication.this.getApplicationContext(), false),
                            new RNBranchPackage(),
                            new RNSentryPackage(),
                            new BuildTypePackage(),
                            new DeviceTypePackage(),
                            new RouterPackage(),
                            new ReactNativeLocalizationPackage(),
                            new CrasherPackage(),
                            new PrivacyPackage(),
                            new PlayerPackage(),
                            new WebPageViewerPackage(),
                            new DeviceInfoPackage(),
                            new FirebasePackage(),
                            new EventsApiPackage(),
                            new FBSDKPackage(mCallbackManager),
                            new GemiusPackage(privacyWrapper, sharedPreferences.getSharedPreferences()),
                            new ChromeCastPackage(),
                            new GoogleAnalyticsBridgePackage(),
                            new NetInfoPackage(),
                            new RNScreensPackage(),
                            new VoicePackage(),
                            new TvPlayerPackage(),
                            new OnNewIntentPackage(),
                            new DialogPickerPackage()
                    );
                }

                @Override
                @Nullable
                protected String getJSBundleFile() {
                    // CodePush decides which bundle file is loaded.
                    return CodePush.getJSBundleFile();
                }

                @Override
                protected String getJSMainModuleName() {
                    return "index";
                }

                @Override
                public boolean getUseDeveloperSupport() {
                    return false;
                }
            };

    /**
     * These three fields are written by MainApplication_MembersInjector, so they stay
     * package-private and non-final.
     */
    Set<AppInstrumentation> appInstrumentationSet;

    PrivacyWrapper privacyWrapper;

    SharedPreferencesProvider sharedPreferences;
    private BaseComponent component;

    public static CallbackManager getCallbackManager() {
        return mCallbackManager;
    }

    @Override
    public void initialize() {

    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        // Injection comes first so that instrument() and the package list see the injected fields;
        // without it, instrument() would throw NullPointerException on the null set.
        component().inject(this);
        super.onCreate();
        // Instrumentations run before SoLoader and Branch are set up.
        instrument();
        SoLoader.init(this, /* native exopackage */ false);
        Branch.getAutoInstance(this);
    }

    private void instrument() {
        // A Set holds each instrumentation once; the iteration order is whatever the injected Set
        // implementation gives.
        for (AppInstrumentation inst : appInstrumentationSet) {
            inst.instrument(this);
        }
    }

    @Override
    public BaseComponent component() {
        // Built on the first call and reused by later calls until onTerminate clears it.
        if (component == null) {
            component = createComponent();
        }
        return component;
    }

    @Override
    public void onTerminate() {
        // A later component() call would then build a fresh component.
        component = null;
        super.onTerminate();
    }

    @Override
    public BaseComponent createComponent() {
        // Binds this application instance into the new component.
        return DaggerBaseComponent.builder()
                .bindsApplication(this)
                .build();
    }
}
