/*
 * Supplies event settings to the dependency graph. Client id and event type are read from string
 * resources through a Context passed in by the caller. The other values, and the CMS id builder,
 * come from the wrapped AppEventConfig.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import android.content.Context;

import pl.lordator.lib.android.eventapi.appevent.AppEventConfig;
import pl.lordator.lib.android.eventapi.appevent.R;
import pl.lordator.lib.android.eventapi.appevent.appState.WindowSize;
import pl.lordator.lib.android.eventapi.appevent.appState.WindowSizesProvider;
import pl.lordator.lib.android.eventapi.appevent.cms.CmsId;

public class ConfigModule {

    private final AppEventConfig config;

    public ConfigModule(AppEventConfig config) {
        this.config = config;
    }

    /**
     * Resolved through the given Context, which the component fills with the cached application
     * context; each call reads the resource again.
     */
    public String provideClientId(Context context) {
        return context.getString(R.string.ea_bz_default_client_id);
    }

    public String provideEventType(Context context) {
        return context.getString(R.string.ea_bz_default_event_type);
    }

    public String provideSchemaVersion() {
        return config.schemaVersion();
    }

    public String provideTenantId() {
        return config.tenantId();
    }

    public String provideAdTarget() {
        return config.adTarget();
    }

    public boolean providesThrowsOnError() {
        return config.throwsOnError();
    }

    /**
     * Delegates the measuring to the provider; the component caches the result, so this runs once
     * per component.
     */
    public WindowSize provideWindowSize(WindowSizesProvider windowSizesProvider) {
        return windowSizesProvider.getWindowSize();
    }

    /**
     * Returns a new builder seeded with cms and portal on every call; the component hands out this
     * factory as a provider, so each request yields a separate builder.
     */
    public CmsId.Builder provideCmsIdBuilder() {
        return CmsId.builder(config.cms(), config.portal());
    }
}
