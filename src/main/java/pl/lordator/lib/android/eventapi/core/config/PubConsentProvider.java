/*
 * Supplies the pub consent value as a String Observable, held by the config.
 */
package pl.lordator.lib.android.eventapi.core.config;

import io.reactivex.Observable;

public interface PubConsentProvider {
    Observable<String> pubConsent();
}
