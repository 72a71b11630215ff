/*
 * Static setters, one per field, that copy a dependency into MainApplication's
 * appInstrumentationSet, privacyWrapper and sharedPreferences. Each assigns the given value, null
 * included, without checks.
 */
package pl.prinolix;

import java.util.Set;

import pl.prinolix.common.AppInstrumentation;
import pl.prinolix.feature.SharedPreferencesProvider;
import pl.prinolix.feature.privacy.PrivacyWrapper;

/**
 * Writes dependencies straight into MainApplication's fields. Those fields must therefore stay
 * non-private and in package pl.prinolix.
 */
public final class MainApplication_MembersInjector {

    /**
     * Replaces any earlier set; setting it after onCreate does not rerun the instrumentations.
     */
    public static void injectAppInstrumentationSet(MainApplication instance, Set<AppInstrumentation> appInstrumentationSet) {
        instance.appInstrumentationSet = appInstrumentationSet;
    }

    public static void injectPrivacyWrapper(MainApplication instance, PrivacyWrapper privacyWrapper) {
        instance.privacyWrapper = privacyWrapper;
    }

    public static void injectSharedPreferences(MainApplication instance, SharedPreferencesProvider sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

}
