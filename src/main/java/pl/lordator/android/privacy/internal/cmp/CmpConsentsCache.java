/*
 * Stores the CMP consent state in one private SharedPreferences file. It holds an asked flag, an
 * outdated flag, the personalized-ads and internal-analytics switches, three consent data strings,
 * and one boolean per SDK under the prefix "sdk_". Each setter writes through its own editor with
 * apply(), so the in-memory value changes at once and the disk write follows in the background.
 * Per-SDK answers are written from AppSdk names and read back by plain name strings, so both sides
 * must use the same name.
 */
package pl.lordator.android.privacy.internal.cmp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.lordator.android.privacy.AppSdk;

/**
 * The user's answers, kept in SharedPreferences so they outlive the process. Nothing answered reads as
 * no consent and empty consent strings.
 */
public class CmpConsentsCache {

    /**
     * Name of the preferences file; renaming it leaves earlier answers in the old file, so every
     * value here reads back as its default.
     */
    private static final String PREFERENCES = "pl.lordator.android.privacy.cmp";
    private static final String ASKED = "did_ask_user_for_consents";
    private static final String OUTDATED = "outdated";
    private static final String PERSONALIZED_ADS = "can_show_personalized_ads";
    private static final String INTERNAL_ANALYTICS = "internal_analytics_enabled";
    private static final String ADP = "consent_data_adp";
    private static final String EU = "consent_data_eu";
    private static final String PUB = "consent_data_pub";
    /**
     * Prefix of each per-SDK key, e.g. SDK "abc" is stored as "sdk_abc"; clearAppSDKCache removes
     * keys by this prefix, so none of the fixed keys above may start with it.
     */
    private static final String SDK = "sdk_";

    private final SharedPreferences preferences;

    public CmpConsentsCache(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean didAskUserForConsents() {
        return preferences.getBoolean(ASKED, false);
    }

    /**
     * Once set, nothing in this class sets the flag back to false.
     */
    public void setUserAsksForConsents() {
        preferences.edit().putBoolean(ASKED, true).apply();
    }

    public boolean isOutdated() {
        return preferences.getBoolean(OUTDATED, false);
    }

    public void setOutdated(boolean outdated) {
        preferences.edit().putBoolean(OUTDATED, outdated).apply();
    }

    public boolean canShowPersonalizedAds() {
        return preferences.getBoolean(PERSONALIZED_ADS, false);
    }

    public void setCanShowPersonalizedAds() {
        preferences.edit().putBoolean(PERSONALIZED_ADS, true).apply();
    }

    public void setCannotShowPersonalizedAds() {
        preferences.edit().putBoolean(PERSONALIZED_ADS, false).apply();
    }

    public boolean isInternalAnalyticsEnabled() {
        return preferences.getBoolean(INTERNAL_ANALYTICS, false);
    }

    public void setInternalAnalyticsEnabled() {
        preferences.edit().putBoolean(INTERNAL_ANALYTICS, true).apply();
    }

    public void setInternalAnalyticsDisabled() {
        preferences.edit().putBoolean(INTERNAL_ANALYTICS, false).apply();
    }

    public String getConsentDataAdp() {
        return preferences.getString(ADP, "");
    }

    public void setConsentDataAdp(String consent) {
        preferences.edit().putString(ADP, consent).apply();
    }

    public String getConsentDataEu() {
        return preferences.getString(EU, "");
    }

    public void setConsentDataEu(String consent) {
        preferences.edit().putString(EU, consent).apply();
    }

    public String getConsentDataPub() {
        return preferences.getString(PUB, "");
    }

    public void setConsentDataPub(String consent) {
        preferences.edit().putString(PUB, consent).apply();
    }

    /**
     * A name never answered reads false, the same as an explicit refusal.
     */
    public boolean isConsentForSdk(String sdkName) {
        return preferences.getBoolean(SDK + sdkName, false);
    }

    /**
     * Keyed by sdk.getName(), so isConsentForSdk finds the answer only when called with that same
     * name.
     */
    public void setConsent(AppSdk sdk, boolean isAllowed) {
        preferences.edit().putBoolean(SDK + sdk.getName(), isAllowed).apply();
    }

    /**
     * True once every named SDK has an answer, whichever it is.
     */
    public boolean hasAllDefaultConsents(List<String> sdkNames) {
        // An empty list gives true, and a stored false counts as an answer, since only the
        // presence of the key is checked.
        for (String sdkName : sdkNames) {
            if (!preferences.contains(SDK + sdkName)) return false;
        }
        return true;
    }

    public Map<String, Boolean> getSDKConsents(List<String> sdkNames) {
        // HashMap keeps no order, and a name given twice yields one entry; unanswered SDKs map to
        // false.
        Map<String, Boolean> consents = new HashMap<>();
        for (String sdkName : sdkNames) {
            consents.put(sdkName, isConsentForSdk(sdkName));
        }
        return consents;
    }

    /**
     * Forgets every SDK answer; the other values stay.
     */
    public void clearAppSDKCache() {
        SharedPreferences.Editor editor = preferences.edit();
        // Removals are staged on the single editor while walking the getAll snapshot, then applied
        // together after the loop.
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(SDK)) editor.remove(key);
        }
        editor.apply();
    }
}
