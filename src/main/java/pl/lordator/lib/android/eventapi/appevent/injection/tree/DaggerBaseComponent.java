/*
 * Builds and owns the reporter's object graph. initialize wires the providers in dependency order,
 * wrapping context, system services, network and carrier state and window size in DoubleCheck so
 * each is created once per component. Config values and event builders stay unscoped and are
 * recomputed on each request. inject then fills an AppEventReporter with a dispatcher, an events
 * builder factory, the CmsId builder provider and a keep-alive reporter, each assembled fresh by
 * the private get methods. Instances can be created only through Builder, which requires both a
 * ContextModule and a ConfigModule.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.appevent.AppEventKeepAliveReporter;
import pl.lordator.lib.android.eventapi.appevent.AppEventReporter;
import pl.lordator.lib.android.eventapi.appevent.AppEventReporter_MembersInjector;
import pl.lordator.lib.android.eventapi.appevent.ContentViewEventBuilder_Factory;
import pl.lordator.lib.android.eventapi.appevent.EventsBuilderFactory;
import pl.lordator.lib.android.eventapi.appevent.GotFocusEventBuilder_Factory;
import pl.lordator.lib.android.eventapi.appevent.HasFocusEventBuilder_Factory;
import pl.lordator.lib.android.eventapi.appevent.KeepAliveEventBuilder_Factory;
import pl.lordator.lib.android.eventapi.appevent.appState.ApplicationWindowSizeProvider;
import pl.lordator.lib.android.eventapi.appevent.appState.CarrierInfoProvider;
import pl.lordator.lib.android.eventapi.appevent.appState.CarrierInfoProvider_Factory;
import pl.lordator.lib.android.eventapi.appevent.appState.LocationProvider;
import pl.lordator.lib.android.eventapi.appevent.appState.LocationProvider_Factory;
import pl.lordator.lib.android.eventapi.appevent.appState.NetworkStateProvider;
import pl.lordator.lib.android.eventapi.appevent.appState.NetworkStateProvider_Factory;
import pl.lordator.lib.android.eventapi.appevent.appState.WindowSize;
import pl.lordator.lib.android.eventapi.appevent.appState.WindowSizesProvider_Factory;
import pl.lordator.lib.android.eventapi.core.dispatch.Dispatcher;

public final class DaggerBaseComponent implements BaseComponent {
    /**
     * Created by Builder.build when none is set; used each time a Dispatcher is built.
     */
    private DispatcherModule dispatcherModule;
    /**
     * Cached application context; it also feeds the dispatcher, the location provider, the
     * telephony manager and the event type and client id factories.
     */
    private Provider<Context> provideApplicationContextProvider;
    private Provider<Application> provideApplicationProvider;
    private Provider<WifiManager> provideWifiManagerProvider;
    private Provider<NetworkStateProvider> networkStateProvider;
    private Provider<TelephonyManager> telephonyManagerProvider;
    private Provider<CarrierInfoProvider> carrierInfoProvider;
    /**
     * Cached window size, shared by every EventsBuilderFactory and keep-alive reporter this
     * component creates.
     */
    private Provider<WindowSize> provideWindowSizeProvider;
    private ConfigModule configModule;
    /**
     * Unscoped: each get() reads the string resource again.
     */
    private ConfigModule_ProvideEventTypeFactory provideEventTypeProvider;
    private ConfigModule_ProvideClientIdFactory provideClientIdProvider;
    private ConfigModule_ProvideTenantIdFactory provideTenantIdProvider;
    private ConfigModule_ProvideSchemaVersionFactory provideSchemaVersionProvider;
    private ConfigModule_ProvidesThrowsOnErrorFactory providesThrowsOnErrorProvider;
    private HasFocusEventBuilder_Factory hasFocusEventBuilderProvider;
    private GotFocusEventBuilder_Factory gotFocusEventBuilderProvider;
    private ContentViewEventBuilder_Factory contentViewEventBuilderProvider;
    private KeepAliveEventBuilder_Factory keepAliveEventBuilderProvider;
    /**
     * Handed to the reporter as a provider rather than a value, so it can obtain a new
     * CmsId.Builder per request.
     */
    private ConfigModule_ProvideCmsIdBuilderFactory provideCmsIdBuilderProvider;

    /**
     * Private: instances come only from Builder.build, which has already checked the required
     * modules.
     */
    private DaggerBaseComponent(DaggerBaseComponent.Builder builder) {
        this.initialize(builder);
    }

    public static DaggerBaseComponent.Builder builder() {
        return new DaggerBaseComponent.Builder();
    }

    /**
     * Not cached: each call asks the dispatcher module again. The reporter and its keep-alive
     * reporter therefore receive the results of separate calls, both built with the same
     * application context.
     */
    private Dispatcher getDispatcher() {
        return DispatcherModule_ProvideDispatcherFactory.proxyProvideDispatcher(this.dispatcherModule, this.provideApplicationContextProvider.get());
    }

    /**
     * Constructs a new LocationProvider on every call, passing in the cached application context.
     */
    private LocationProvider getLocationProvider() {
        return LocationProvider_Factory.newLocationProvider(this.provideApplicationContextProvider.get());
    }

    /**
     * Creates a new factory on each call. It combines the cached network state, carrier info and
     * window size with a fresh location provider, a new ApplicationWindowSizeProvider, the ad
     * target read directly from configModule, and the four event builder factories. configModule
     * must already be set, which initialize guarantees before inject can run.
     */
    private EventsBuilderFactory getEventsBuilderFactory() {
        return new EventsBuilderFactory(this.getLocationProvider(), this.networkStateProvider.get(), this.carrierInfoProvider.get(), new ApplicationWindowSizeProvider(), this.provideWindowSizeProvider.get(), ConfigModule_ProvideAdTargetFactory.proxyProvideAdTarget(this.configModule), this.hasFocusEventBuilderProvider, this.gotFocusEventBuilderProvider, this.contentViewEventBuilderProvider, this.keepAliveEventBuilderProvider);
    }

    /**
     * Receives its own dispatcher and events builder factory rather than the reporter's, but the
     * same cached window size.
     */
    private AppEventKeepAliveReporter getAppEventKeepAliveReporter() {
        return new AppEventKeepAliveReporter(this.getDispatcher(), this.getEventsBuilderFactory(), this.provideWindowSizeProvider.get());
    }

    /**
     * Order matters: each DoubleCheck provider is built after the providers it reads. For example,
     * the application provider comes before the Wi-Fi manager, the Wi-Fi manager before network
     * state, and the telephony manager before carrier info. The fields read later by the get
     * methods are also set here.
     */
    private void initialize(DaggerBaseComponent.Builder builder) {
        this.dispatcherModule = builder.dispatcherModule;
        // DoubleCheck caches the first result of the wrapped factory, so later get() calls return
        // that same instance.
        this.provideApplicationContextProvider = DoubleCheck.provider(ContextModule_ProvideApplicationContextFactory.create(builder.contextModule));
        this.provideApplicationProvider = DoubleCheck.provider(ContextModule_ProvideApplicationFactory.create(builder.contextModule));
        this.provideWifiManagerProvider = DoubleCheck.provider(ContextModule_ProvideWifiManagerFactory.create(builder.contextModule, this.provideApplicationProvider));
        this.networkStateProvider = DoubleCheck.provider(NetworkStateProvider_Factory.create(this.provideWifiManagerProvider));
        this.telephonyManagerProvider = DoubleCheck.provider(ContextModule_TelephonyManagerFactory.create(builder.contextModule, this.provideApplicationContextProvider));
        this.carrierInfoProvider = DoubleCheck.provider(CarrierInfoProvider_Factory.create(this.telephonyManagerProvider));
        // The window size is measured on first access only; later size changes are not seen by
        // this component.
        this.provideWindowSizeProvider = DoubleCheck.provider(ConfigModule_ProvideWindowSizeFactory.create(builder.configModule, WindowSizesProvider_Factory.create()));
        this.configModule = builder.configModule;
        // Both resource-backed factories read through the cached application context.
        this.provideEventTypeProvider = ConfigModule_ProvideEventTypeFactory.create(builder.configModule, this.provideApplicationContextProvider);
        this.provideClientIdProvider = ConfigModule_ProvideClientIdFactory.create(builder.configModule, this.provideApplicationContextProvider);
        this.provideTenantIdProvider = ConfigModule_ProvideTenantIdFactory.create(builder.configModule);
        this.provideSchemaVersionProvider = ConfigModule_ProvideSchemaVersionFactory.create(builder.configModule);
        this.providesThrowsOnErrorProvider = ConfigModule_ProvidesThrowsOnErrorFactory.create(builder.configModule);
        // All four event builder factories share the same five unscoped config factories, so each
        // builder reads current config and resource values when it is created.
        this.hasFocusEventBuilderProvider = HasFocusEventBuilder_Factory.create(this.provideEventTypeProvider, this.provideClientIdProvider, this.provideTenantIdProvider, this.provideSchemaVersionProvider, this.providesThrowsOnErrorProvider);
        this.gotFocusEventBuilderProvider = GotFocusEventBuilder_Factory.create(this.provideEventTypeProvider, this.provideClientIdProvider, this.provideTenantIdProvider, this.provideSchemaVersionProvider, this.providesThrowsOnErrorProvider);
        this.contentViewEventBuilderProvider = ContentViewEventBuilder_Factory.create(this.provideEventTypeProvider, this.provideClientIdProvider, this.provideTenantIdProvider, this.provideSchemaVersionProvider, this.providesThrowsOnErrorProvider);
        this.keepAliveEventBuilderProvider = KeepAliveEventBuilder_Factory.create(this.provideEventTypeProvider, this.provideClientIdProvider, this.provideTenantIdProvider, this.provideSchemaVersionProvider, this.providesThrowsOnErrorProvider);
        this.provideCmsIdBuilderProvider = ConfigModule_ProvideCmsIdBuilderFactory.create(builder.configModule);
    }

    @Override
    public void inject(AppEventReporter reporter) {
        this.injectAppEventReporter(reporter);
    }

    /**
     * Steps run in this order: dispatcher, events builder factory, CmsId builder provider, then
     * keep-alive reporter. Each call builds new dispatcher and factory objects, so two injected
     * reporters share only the cached providers.
     */
    private AppEventReporter injectAppEventReporter(AppEventReporter instance) {
        AppEventReporter_MembersInjector.injectEventsDispatcher(instance, this.getDispatcher());
        AppEventReporter_MembersInjector.injectEventsBuilderFactory(instance, this.getEventsBuilderFactory());
        AppEventReporter_MembersInjector.injectCmsIdBuilderProvider(instance, this.provideCmsIdBuilderProvider);
        AppEventReporter_MembersInjector.injectKeepAliveReporter(instance, this.getAppEventKeepAliveReporter());
        return instance;
    }

    public static final class Builder {
        private DispatcherModule dispatcherModule;
        private ContextModule contextModule;
        private ConfigModule configModule;

        private Builder() {
        }

        public DaggerBaseComponent.Builder contextModule(ContextModule contextModule) {
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        public DaggerBaseComponent.Builder configModule(ConfigModule configModule) {
            this.configModule = Preconditions.checkNotNull(configModule);
            return this;
        }

        /**
         * ContextModule is checked first, so when both modules are missing the error names
         * ContextModule. DispatcherModule has no setter on this Builder, so it is always created
         * here.
         */
        public BaseComponent build() {
            if (this.contextModule == null) {
                throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
            } else {
                if (this.dispatcherModule == null) {
                    this.dispatcherModule = new DispatcherModule();
                }

                if (this.configModule == null) {
                    throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
                } else {
                    return new DaggerBaseComponent(this);
                }
            }
        }
    }
}
