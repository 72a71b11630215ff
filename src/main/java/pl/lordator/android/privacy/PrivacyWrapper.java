/*
 * Adapts the shared Privacy singleton to an Android Application: subclasses supply the privacy
 * activity, branding site, theme colour and typeface, and initialize() hands these to Privacy
 * once, registering this wrapper as its PrivacyCallback. When Privacy asks to show the form,
 * show() starts the subclass's privacy activity if the app is on screen and that activity is not
 * already displayed, or defers the start until the first activity starts. hide() reaches only a
 * registered PrivacyWrapperCallback. The other public methods read consent state from the same
 * Privacy instance.
 */
package pl.lordator.android.privacy;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Map;

import pl.lordator.android.privacy.internal.ConsentData;

public abstract class PrivacyWrapper implements PrivacyCallback {

    private static final String FLOW = PrivacyWrapper.class.getSimpleName();
    private Privacy privacy;
    private boolean initialized;
    private ActivityLifecycleObserver activityLifecycleObserver;
    private PrivacyWrapperCallback privacyWrapperCallback;

    /**
     * Every wrapper built this way shares the one Privacy instance and therefore the same consent
     * cache and form view.
     */
    protected PrivacyWrapper() {
        privacy = Privacy.getInstance();
    }

    public void initialize(Application application) {
        makeSureInitialized(application);
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void show(PrivacyFormView privacyFormView) {
        if(null == privacyFormView) {
            Log.e(FLOW, "Privacy form view is null");
            return;
        }
        if(null == activityLifecycleObserver) {
            Log.e(FLOW, "Activity Lifecycle Observer is null");
            return;
        }
        Context context = privacyFormView.getContext();
        if(null == context) {
            Log.e(FLOW, "Context from privacy form view is null");
            return;
        }
        // The form view's context is captured now, so a deferred start uses it once an activity
        // appears.
        if(activityLifecycleObserver.isApplicationDisplayed()) {
            if(activityLifecycleObserver.isPrivacyActivityDisplayed()) {
                Log.d(FLOW, "Privacy activity is displayed no need to open it again");
            } else {
                // A registered callback is taken to mean the privacy activity was opened by hand,
                // so no second start is made.
                if(null == privacyWrapperCallback) {
                    Log.d(FLOW, "Start privacy activity");
                    startPrivacyActivity(context);
                } else {
                    Log.d(FLOW, "Privacy wrapper callback is not null, when you setPrivacyWrapperCallback it's means you are on privacy activity and open privacy manual");
                }
            }
        }else {
            Log.d(FLOW, "No activity on top we need to ad privacy activity to queue and open it after start your first activity");
            activityLifecycleObserver.executeOnFirstActivityStarted(() -> startPrivacyActivity(context));
        }

    }

    @Override
    public void hide(PrivacyFormView privacyFormView, Map<String, Boolean> sdkConsents) {
        // The sdkConsents map is ignored here, and without a registered callback the call does
        // nothing.
        if(null != privacyWrapperCallback) privacyWrapperCallback.hide();
    }

    public boolean wantShowPrivacyView() {
        // Privacy.didAskUserForConsents returns true when Privacy is not initialized or below
        // KitKat, so in those cases only the outdated flag can make this true.
        return !privacy.didAskUserForConsents() || privacy.isOutdated();
    }


    public PrivacyFormView getPrivacyFormView(Context context) {
        return privacy.getPrivacyFormView(context);
    }


    public void setPrivacyWrapperCallback(PrivacyWrapperCallback privacyWrapperCallback) {
        this.privacyWrapperCallback = privacyWrapperCallback;
    }

    public boolean isSDKConsent(String sdkName) {
        return getPrivacy().isSDKConsent(sdkName);
    }

    public boolean canShowPersonalizedAds() {
        return getPrivacy().canShowPersonalizedAds();
    }

    public boolean isInternalAnalyticsEnabled() {
        return getPrivacy().isInternalAnalyticsEnabled();
    }

    public ConsentData getConsentsData() {
        return getPrivacy().getConsentsData();
    }

    public Privacy getPrivacy() {
        return privacy;
    }

    private void makeSureInitialized(Context context) {
        // Repeated or null calls return at once, so initialization runs at most once per wrapper.
        if (initialized || null == context) return;
        Context appContext = context.getApplicationContext();
        if (null == appContext) return;
        // The cast expects the application context to be an Application.
        Application app = (Application) context.getApplicationContext();
        // The observer must exist before Privacy.initialize, which may call show() at once for
        // outdated consents, and show() returns early while the observer is null.
        activityLifecycleObserver = new ActivityLifecycleObserver(app, getPrivacyActivitySimpleName());
        privacy.initialize(appContext, getThemeColor(appContext), getBrandingSite(), getTypeface(), this);
        // This flag records that Privacy.initialize was called, not its boolean result.
        initialized = true;
    }

    public abstract void startPrivacyActivity(Context context);

    public abstract String getPrivacyActivitySimpleName();

    public abstract String getBrandingSite();

    public abstract int getThemeColor(Context context);

    public abstract Typeface getTypeface();

    public interface PrivacyWrapperCallback {
        void hide();
    }
}
