/*
 * Splits one EventApiConfig into three provider methods so each setting can be injected alone;
 * each call reads straight through to the config.
 */
package pl.lordator.lib.android.eventapi.core.config;

public class ConfigModule {

    private final EventApiConfig eventApiConfig;

    public ConfigModule(EventApiConfig eventApiConfig) {
        this.eventApiConfig = eventApiConfig;
    }

    public String provideBaseUrl() {
        return eventApiConfig.baseUrl();
    }

    public String provideApiKey() {
        return eventApiConfig.apiKey();
    }

    public PubConsentProvider providePubConsent() {
        return eventApiConfig.pubConsentProvider();
    }
}
