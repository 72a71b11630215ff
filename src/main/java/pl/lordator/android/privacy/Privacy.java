package pl.lordator.android.privacy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import pl.lordator.android.lib.module.UserAgentInfo;
import pl.lordator.android.privacy.internal.AppAvailableSDK;
import pl.lordator.android.privacy.internal.ConsentData;
import pl.lordator.android.privacy.internal.PrivacyFormViewImpl;
import pl.lordator.android.privacy.internal.Timeout;
import pl.lordator.android.privacy.internal.android.Device;
import pl.lordator.android.privacy.internal.api.PrivacyValidator;
import pl.lordator.android.privacy.internal.cmp.CmpConsentsCache;
import pl.lordator.android.privacy.internal.cmp.CmpWebViewCallback;
import pl.lordator.android.privacy.internal.cmp.CmpWebViewClientCallback;
import pl.lordator.android.privacy.internal.cmp.VendorsMapping;
import pl.lordator.android.privacy.internal.model.Config;
import pl.lordator.android.privacy.internal.model.ConsentPurpose;
import pl.lordator.android.privacy.internal.network.Network;
import pl.lordator.privacy.R;

/**
 * Main public class to handle Privacy behaviour.
 */
public final class Privacy implements Timeout.TimeoutCallback, CmpWebViewCallback, CmpWebViewClientCallback {

    private static final String FLOW = Privacy.class.getSimpleName();
    /**
     * Lazily created singleton shared by every caller, including PrivacyWrapper; getInstance is
     * synchronized so only one is made.
     */
    private static Privacy instance;
    /**
     * Set only when the WebView probe in initialize passes and never reset; every CMP callback
     * checks it before touching privacyFormView.
     */
    private boolean initialized;
    private PrivacyFormViewImpl privacyFormView;
    private CmpConsentsCache cmpConsentsCache;
    private PrivacyValidator privacyValidator;
    private Config config = new Config();
    private AppAvailableSDK appAvailableSDK = new AppAvailableSDK();
    /**
     * One pending callback per SDK name. A second request for the same name replaces the first,
     * and getVendorConsent removes it after it fires once.
     */
    private Map<String, CustomSDKConsentsCallback> customSDKConsentsCallbacks = new HashMap<>();

    /**
     * Represent interface to get information about consents state for 3-rd party sdk. Useful to get information from custom sdk.
     */
    public interface CustomSDKConsentsCallback {
        void finish(boolean isConsent);
    }

    private PrivacyCallback privacyCallback;
    private Network network;
    private VendorsMapping vendorsMapping = new VendorsMapping();
    private String userAgentHeader;

    private Privacy() {
    }

    /**
     * Get instance of Privacy class to handle privacy management behaviour.
     *
     * @return Privacy object with methods to call.
     */
    public static synchronized Privacy getInstance() {
        if (null == instance) {
            instance = new Privacy();
        }
        return instance;
    }

    /**
     * Initialize cmp library to have consents for 3-rd party sdk.
     *
     * @param context application context
     * @param mainThemeColor main color
     * @param brandingSite the name which is displayed if error appear
     * @param privacyCallback methods to show and hide privacy form
     */

    public boolean initialize(Context context,
                              int mainThemeColor,
                              String brandingSite,
                              Typeface typeface, PrivacyCallback privacyCallback) {
        Log.d(FLOW, "Privacy.initialize() with branding site: " + brandingSite);
        // Everything built here gets the application context rather than the caller's context.
        Context applicationContext = context.getApplicationContext();
        userAgentHeader = UserAgentInfo.getInterceptorHeader(applicationContext);
        this.privacyCallback = privacyCallback;
        network = new Network(applicationContext);
        config.setThemeColor(mainThemeColor);
        config.setTypeface(typeface);
        config.setBrandingSite(brandingSite);
        cmpConsentsCache = new CmpConsentsCache(applicationContext);
        // Network, config and cache are set before this check, so cache reads such as
        // getConsentsData still work without a WebView; on a failed check initialized is left
        // unchanged and every callback below returns early.
        if (!hasWebViewInstalled(context)) return initialized;
        initialized = true;
        privacyValidator = new PrivacyValidator(userAgentHeader);
        // Only on KitKat and later, and only after the user has answered once; the first-time form
        // is left to the caller, for example PrivacyWrapper.wantShowPrivacyView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && cmpConsentsCache.didAskUserForConsents()) {
            //check for outdated after app is closed
            if (isOutdated()) {
                privacyCallback.show(getPrivacyFormView(applicationContext));
            } else {
                // Stored pub and adp consent strings are checked by PrivacyValidator; when it runs
                // the lambda, the outdated flag is persisted and the form is shown.
                privacyValidator.hasValidConsents(getConsentsData().getPubConsent(), getConsentsData().getAdpConsent(), () -> {
                    cmpConsentsCache.setOutdated(true);
                    privacyCallback.show(getPrivacyFormView(applicationContext));
                });
            }
        }
        return initialized;
    }

    /**
     * Method to check if cached data is outdated
     *
     * @return return true if data is outdated, returns false if data is correct
     */


    public boolean isOutdated() {
        return cmpConsentsCache.isOutdated();
    }

    /**
     * Check if cmp library is initialized
     *
     * @return result of checking if cmp library is effectively initialized.
     */

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Method to test if view contains webview with all necessary components
     *
     * @param context application context
     * @return true if webview with all necessary components is installed
     */

    @SuppressLint("InflateParams")
    public boolean hasWebViewInstalled(Context context) {
        try {
            // Inflating a layout holding a WebView throws a RuntimeException when the WebView
            // provider cannot be loaded. The view is thrown away, hence the null root and the lint
            // suppression.
            LayoutInflater.from(context).inflate(R.layout.web_view, null);
            return true;
        } catch (RuntimeException e) {
            Log.e(FLOW, "Webview is not installed or just after update and its name can't be found by packageInfo. This is android bug mostly on android 5.1.1. " + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Indication if user has been requested for consents at least once.
     *
     * @return result, true if user has been asked for consents at least once.
     */

    public boolean didAskUserForConsents() {

        // Reports true when the form cannot work (not initialized or before KitKat), so callers
        // never try to ask the user.
        if(!initialized || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return true;
        return cmpConsentsCache.didAskUserForConsents();
    }

    /**
     * Get implementation of Privacy WebView to show it in app.
     *
     * @param context application context
     * @return privacy form view to show it.
     */


    public PrivacyFormView getPrivacyFormView(Context context) {
        // Returns null until initialize has succeeded.
        if(!initialized) return null;
        // Built once and cached; later calls return the same view whatever context they pass.
        if (null == privacyFormView) {
            privacyFormView = new PrivacyFormViewImpl(context, this, this, this, userAgentHeader);
            // Configured with theme, typeface and branding before the CMP site starts loading; the
            // device id is set after loadCmpSite.
            privacyFormView.configure(config);
            privacyFormView.loadCmpSite();
            String androidId = Device.getId(context);
            privacyFormView.setAppUserId(androidId);
        }
        return privacyFormView;
    }

    /**
     * check can show personalized add in app
     *
     * @return true, if user give consent to show personalized add. False, if not.
     */

    public boolean canShowPersonalizedAds() {
        return cmpConsentsCache.canShowPersonalizedAds();
    }

    @Override
    public void consentsData(ConsentData consentData) {
        Log.d(FLOW, "Privacy.consentsData() save consentData to cache: " + consentData);
        cmpConsentsCache.setConsentDataAdp(consentData.getAdpConsent());
        cmpConsentsCache.setConsentDataEu(consentData.getEuConsent());
        cmpConsentsCache.setConsentDataPub(consentData.getPubConsent());
    }

    @Override
    public void getPurposesConsent(int purposeId, boolean isAllowed) {
        // purposeId is not checked, so any purpose reply sets the internal analytics flag;
        // formSubmittedAction only requests ConsentPurpose.MEASUREMENT.
        Log.d(FLOW, "Privacy.getPurposesConsent() save setInternalAnalyticsEnabled to cache with value" + isAllowed);
        if(isAllowed) cmpConsentsCache.setInternalAnalyticsEnabled();
        else cmpConsentsCache.setInternalAnalyticsDisabled();
    }


    /**
     * Set the list of default sdk names.
     *
     * @param sdkNames list of default sdk names
     */

    public void setDefaultSdkSublist(List<String> sdkNames) {
        appAvailableSDK.setDefaultSdkNames(sdkNames);
    }

    /**
     * Return consents for selected sdk names.
     *
     * @param sdkNames list of default sdk names
     * @return map with sdk names provided and consent for it.
     */

    public Map<String, Boolean> getSDKConsents(List<String> sdkNames) {
        Map<String, Boolean> sdkConsents = new HashMap<>();
        // Null or empty input gives an empty map; duplicate names collapse into one entry.
        if (null == sdkNames || sdkNames.isEmpty()) return sdkConsents;
        for (String sdkName : sdkNames) {
            sdkConsents.put(sdkName, isSDKConsent(sdkName));
        }
        Log.d(FLOW, "Privacy.getSDKConsents() read sdk consents from cache" + sdkConsents.toString());
        return sdkConsents;
    }

    /**
     * Method to check consents for chosen sdk.
     *
     * @param sdkName - for which you need to check consent
     * @return true if user provided consent for this sdk. It can be called only after user open privacy form and provide consents.
     */

    public boolean isSDKConsent(String sdkName) {
        return cmpConsentsCache.isConsentForSdk(sdkName);
    }

    /**
     * Request for custom 3-rd party sdk consents
     *
     * @param sdk to get if user give consents
     * @param appUserId user generated id
     * @param consentPurposes ids of consents
     * @param callback to receive information from CMP if user gave consents for this sdk
     */

    public void getCustomSDKConsents(AppSdk sdk, String appUserId, ConsentPurpose[] consentPurposes, CustomSDKConsentsCallback callback) {
        // The callback is registered even when not initialized; then no request is sent and it
        // stays until a vendor reply with the same name arrives.
        customSDKConsentsCallbacks.put(sdk.getName(), callback);
        if(initialized) {
            privacyFormView.getCustomSDKConsents(sdk, appUserId, consentPurposes);
        }
    }

    /**
     * Method to check consents strings.
     *
     * @return strings with consents.
     */

    public ConsentData getConsentsData() {
        // A new ConsentData is read from the cache on every call.
        return new ConsentData(cmpConsentsCache.getConsentDataPub(),
                cmpConsentsCache.getConsentDataAdp(),
                cmpConsentsCache.getConsentDataEu());
    }

    private void handleCmpErrorLoadingState(Exception e) {
        Log.w(FLOW, "Loading cmp site error that close form caused by: " + e.getLocalizedMessage());
        if(!initialized) {
            Log.e(FLOW, "Privacy is not initialized in handleCmpErrorLoadingState");
            return;
        }
        // The form is hidden with whatever per-SDK consents are cached now for all known SDKs,
        // then the view is reset and switched to its error state.
        Map<String, Boolean> sdkConsents = getSDKConsents(appAvailableSDK.getAllSdkNames());
        privacyCallback.hide(privacyFormView, sdkConsents);
        privacyFormView.resetShowScreenCalledByUser();
        privacyFormView.showError();
    }

    @Override
    public void onTimeout() {
        // The exception only carries the message for the log in handleCmpErrorLoadingState.
        handleCmpErrorLoadingState(new TimeoutException("Timeout loading cmp site"));
    }

    @Override
    public void isLoaded() {
        Log.d(FLOW, "Cmp site is loaded to webview");
    }

    @Override
    public void cmpReady() {
        Log.d(FLOW, "Cmp site is ready");
        if(!initialized) {
            Log.e(FLOW, "Privacy is not initialized in cmpReady");
            return;
        }
        privacyFormView.cmpReady();
    }

    @Override
    public void submit() {
        formSubmittedAction();
    }

    @Override
    public void showWelcomeScreen() {
        if(!initialized) {
            Log.e(FLOW, "Privacy is not initialized in showWelcomeScreen");
            return;
        }
        // Posted so showContent runs on the view's UI thread, whichever thread delivered this
        // callback.
        privacyFormView.post(() -> privacyFormView.showContent());
    }

    @Override
    public void showSettingsScreen() {
        if(!initialized) {
            Log.e(FLOW, "Privacy is not initialized in showSettingsScreen");
            return;
        }
        privacyFormView.post(() -> privacyFormView.showContent());
    }

    @Override
    public void getVendorConsent(String sdkNameToken, boolean isAllowed) {
        // Default SDKs are stored in the cache; any other name goes to a one-shot callback from
        // getCustomSDKConsents.
        if(appAvailableSDK.isDefault(sdkNameToken)) {
            cmpConsentsCache.setConsent(new AppSdk(sdkNameToken), isAllowed);
            if(cmpConsentsCache.hasAllDefaultConsents(appAvailableSDK.getAllSdkNames())) {
                // Read before setUserAsksForConsents. On the first complete round the form closes
                // and passes the consents. On a later round, when the user had answered before,
                // the restart-app screen is shown instead.
                boolean didAskUserAlready =  cmpConsentsCache.didAskUserForConsents();
                cmpConsentsCache.setUserAsksForConsents();
                if(initialized) {
                    if (didAskUserAlready)
                        privacyFormView.post(() -> privacyFormView.showRestartApp());
                    else
                        privacyCallback.hide(privacyFormView, cmpConsentsCache.getSDKConsents(appAvailableSDK.getAllSdkNames()));
                    privacyFormView.resetShowScreenCalledByUser();
                } else{
                    Log.e(FLOW, "Privacy is not initialized in getVendorConsent");
                }
            }
        } else {
            // A reply for a name with no pending callback is ignored.
            CustomSDKConsentsCallback callback = customSDKConsentsCallbacks.get(sdkNameToken);
            if(null != callback) {
                callback.finish(isAllowed);
                customSDKConsentsCallbacks.remove(sdkNameToken);
            }
        }
    }

    @Override
    public void shouldShowConsentsForm() {
        if(!initialized) {
            Log.e(FLOW, "Privacy is not initialized in shouldShowConsentsForm");
            return;
        }
        // Skipped when the user opened the form by hand; that flag is cleared by
        // resetShowScreenCalledByUser when the form closes.
        if(!privacyFormView.isShowScreenCalledByUser()) {
            privacyCallback.show(privacyFormView);
        }
    }

    @Override
    public void canShowPersonalizedAds(boolean isAllowed) {
        if(isAllowed) cmpConsentsCache.setCanShowPersonalizedAds();
        else cmpConsentsCache.setCannotShowPersonalizedAds();
    }

    private void formSubmittedAction() {
        if(!initialized) {
            Log.e(FLOW, "Privacy is not initialized in formSubmittedAction");
            return;
        }
        Log.d(FLOW, "Privacy.formSubmittedAction() submit button clicked. Request consents data form webview");
        // Replies to the requests below come back through canShowPersonalizedAds, consentsData,
        // getPurposesConsent and getVendorConsent; the loading screen covers the wait.
        privacyFormView.post(() -> privacyFormView.showLoading());
        privacyFormView.canShowPersonalizedAds();
        privacyFormView.getConsentsData();
        privacyFormView.getPurposesConsent(ConsentPurpose.MEASUREMENT);
        requestConsentsForDefaultSdkList();
        // Outdated is cleared as soon as the form is submitted, before any reply has been stored.
        cmpConsentsCache.setOutdated(false);
    }

    private void requestConsentsForDefaultSdkList() {
        if(!initialized) {
            Log.e(FLOW, "Privacy is not initialized in requestConsentsForDefaultSdkList");
            return;
        }
        // Cleared before the vendor requests go out, so hasAllDefaultConsents in getVendorConsent
        // only counts replies from this round.
        cmpConsentsCache.clearAppSDKCache();
        for (String sdkNameToken : appAvailableSDK.getAllSdkNames()) {
            // VendorsMapping turns each name token into the AppSdk sent to the webview.
            AppSdk appSdk = vendorsMapping.getMapping(sdkNameToken);
            privacyFormView.getVendorConsent(appSdk);
        }
    }

    @Override
    public void onPageStarted(String url) {
        Log.d(FLOW, "Privacy.onPageStarted()");
        if(!initialized) {
            Log.e(FLOW, "Privacy is not initialized in onPageStarted");
            return;
        }
        privacyFormView.showLoading();
    }

    @Override
    public void onPageFinished(String url) {
        Log.d(FLOW, "Privacy.onPageFinished()");
        if(!initialized) {
            Log.e(FLOW, "Privacy is not initialized in onPageFinished");
            return;
        }
        // JavaScript is attached only once the page has finished loading.
        privacyFormView.attachJavascript(url);
    }

    @Override
    public void onReceivedError(WebResourceRequest request, WebResourceError error) {
        if(!initialized) {
            Log.e(FLOW, "Privacy is not initialized in onReceivedError");
            return;
        }
        // Only an offline device switches the form to its error screen; other resource errors are
        // only logged.
        if(!network.isOnline()) {
            privacyFormView.showError();
        }
        Log.w(FLOW, "Receive error loading resources" + error.toString());
    }

    @Override
    public void error(String errorCode) {
    }

    public boolean isInternalAnalyticsEnabled() {
        return cmpConsentsCache.isInternalAnalyticsEnabled();
    }



}
