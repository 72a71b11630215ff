/*
 * Builds and holds the event library's object graph, from the modules and components handed to its
 * builder down to the delegate that an EventApiService receives. The builder checks which modules
 * are required, fills in defaults for the others, and passes itself to the constructor, which
 * assigns a chain of provider fields where each factory is given providers assigned before it.
 * Most links are wrapped in DoubleCheck, so each yields one shared instance per component, created
 * lazily on the first get(); the config, version-name, user-agent and interceptor-set providers
 * are left unwrapped and go back to their source on each get(). Data runs from the system and JSON
 * components (context, shared preferences, Moshi) through the HTTP stack and the identity stores
 * into the local, remote and send facades. Those facades and the event queue are combined into
 * EventApiServiceDelegate, which inject hands to the service.
 */
package pl.lordator.lib.android.eventapi.core.inject;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import pl.lordator.lib.android.eventapi.core.condition.auth.AuthCondition;
import pl.lordator.lib.android.eventapi.core.condition.auth.AuthCondition_Factory;
import pl.lordator.lib.android.eventapi.core.condition.first.run.FirstRunCondition;
import pl.lordator.lib.android.eventapi.core.condition.first.run.FirstRunCondition_Factory;
import pl.lordator.lib.android.eventapi.core.condition.window.PostWindowCondition;
import pl.lordator.lib.android.eventapi.core.condition.window.PostWindowCondition_Factory;
import pl.lordator.lib.android.eventapi.core.config.ConfigModule;
import pl.lordator.lib.android.eventapi.core.config.ConfigModule_ProvideApiKeyFactory;
import pl.lordator.lib.android.eventapi.core.config.ConfigModule_ProvideBaseUrlFactory;
import pl.lordator.lib.android.eventapi.core.config.ConfigModule_ProvidePubConsentFactory;
import pl.lordator.lib.android.eventapi.core.event.SendEventApiClient;
import pl.lordator.lib.android.eventapi.core.event.SendEventApiClient_Factory;
import pl.lordator.lib.android.eventapi.core.event.SimpleSendEventFacade;
import pl.lordator.lib.android.eventapi.core.event.SimpleSendEventFacade_Factory;
import pl.lordator.lib.android.eventapi.core.identity.local.LocalIdentityModule;
import pl.lordator.lib.android.eventapi.core.identity.local.LocalIdentityModule_ProvidesAdvertisingIdKeyFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.LocalIdentityModule_ProvidesAdvertisingIdStoreFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.LocalIdentityModule_ProvidesDeviceIdKeyFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.LocalIdentityModule_ProvidesDeviceIdStoreFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.LocalIdentityModule_ProvidesUserIdFactoryProviderFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.LocalIdentityModule_ProvidesUserIdKeyFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.LocalIdentityModule_ProvidesUserIdStoreFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.RandomIdFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.RandomIdFactory_Factory;
import pl.lordator.lib.android.eventapi.core.identity.local.SimpleLocalIdentityFacade;
import pl.lordator.lib.android.eventapi.core.identity.local.SimpleLocalIdentityFacade_Factory;
import pl.lordator.lib.android.eventapi.core.identity.local.advert.AdvertisingIdFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.advert.AdvertisingIdFactory_Factory;
import pl.lordator.lib.android.eventapi.core.identity.local.advert.AdvertisingIdObservableFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.advert.AdvertisingIdObservableFactory_Factory;
import pl.lordator.lib.android.eventapi.core.identity.local.advert.GoogleAdvertisingIdFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.advert.GoogleAdvertisingIdFactory_Factory;
import pl.lordator.lib.android.eventapi.core.identity.local.device.AndroidIdFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.device.AndroidIdFactory_Factory;
import pl.lordator.lib.android.eventapi.core.identity.local.device.DeviceIdFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.device.DeviceIdFactory_Factory;
import pl.lordator.lib.android.eventapi.core.identity.local.device.DeviceIdObservableFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.device.DeviceIdObservableFactory_Factory;
import pl.lordator.lib.android.eventapi.core.identity.local.user.UserIdFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.user.UserIdFactoryProvider;
import pl.lordator.lib.android.eventapi.core.identity.local.user.UserIdFactory_Factory;
import pl.lordator.lib.android.eventapi.core.identity.local.user.UserIdObservableFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.user.UserIdObservableFactory_Factory;
import pl.lordator.lib.android.eventapi.core.identity.remote.RemoteIdMapToStoredMapper;
import pl.lordator.lib.android.eventapi.core.identity.remote.RemoteIdMapToStoredMapper_Factory;
import pl.lordator.lib.android.eventapi.core.identity.remote.RemoteIdStore;
import pl.lordator.lib.android.eventapi.core.identity.remote.RemoteIdStore_Factory;
import pl.lordator.lib.android.eventapi.core.identity.remote.RemoteIdentityApiClient;
import pl.lordator.lib.android.eventapi.core.identity.remote.RemoteIdentityApiClient_Factory;
import pl.lordator.lib.android.eventapi.core.identity.remote.RemoteIdentityModule;
import pl.lordator.lib.android.eventapi.core.identity.remote.RemoteIdentityModule_ProvidesRemoteStoreKeyFactory;
import pl.lordator.lib.android.eventapi.core.identity.remote.SimpleRemoteIdentityFacade;
import pl.lordator.lib.android.eventapi.core.identity.remote.SimpleRemoteIdentityFacade_Factory;
import pl.lordator.lib.android.eventapi.core.identity.remote.StoredRemoteId;
import pl.lordator.lib.android.eventapi.core.identity.remote.StoredToMapMapper;
import pl.lordator.lib.android.eventapi.core.identity.remote.StoredToMapMapper_Factory;
import pl.lordator.lib.android.eventapi.core.inject.json.JsonComponent;
import pl.lordator.lib.android.eventapi.core.inject.system.SystemComponent;
import pl.lordator.lib.android.eventapi.core.network.ApiService;
import pl.lordator.lib.android.eventapi.core.network.InterceptorSetFactory;
import pl.lordator.lib.android.eventapi.core.network.NetworkModule;
import pl.lordator.lib.android.eventapi.core.network.NetworkModule_ProvidesApiServiceFactory;
import pl.lordator.lib.android.eventapi.core.network.NetworkModule_ProvidesCallAdapterFactoryFactory;
import pl.lordator.lib.android.eventapi.core.network.NetworkModule_ProvidesConverterFactoryFactory;
import pl.lordator.lib.android.eventapi.core.network.NetworkModule_ProvidesHttpClientFactory;
import pl.lordator.lib.android.eventapi.core.network.NetworkModule_ProvidesInterceptorSetFactoryFactory;
import pl.lordator.lib.android.eventapi.core.network.NetworkModule_ProvidesRetrofitFactory;
import pl.lordator.lib.android.eventapi.core.network.UserAgentModule;
import pl.lordator.lib.android.eventapi.core.network.UserAgentModule_BindsUserAgentInterceptorFactory;
import pl.lordator.lib.android.eventapi.core.network.UserAgentModule_ProvideVersionNameFactory;
import pl.lordator.lib.android.eventapi.core.persistent.WriteableStore;
import pl.lordator.lib.android.eventapi.core.queue.EventQueue;
import pl.lordator.lib.android.eventapi.core.queue.EventQueue_Factory;
import pl.lordator.lib.android.eventapi.core.queue.QueueModule;
import pl.lordator.lib.android.eventapi.core.queue.QueueModule_ProvidesBucketSizeInBytesFactory;
import pl.lordator.lib.android.eventapi.core.queue.QueueModule_ProvidesMaxEventSizeInBytesFactory;
import pl.lordator.lib.android.eventapi.core.service.EventApiService;
import pl.lordator.lib.android.eventapi.core.service.EventApiServiceDelegate;
import pl.lordator.lib.android.eventapi.core.service.EventApiServiceDelegate_Factory;
import pl.lordator.lib.android.eventapi.core.service.EventApiService_MembersInjector;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DaggerSingletonComponent implements SingletonComponent {
  private Provider<AdvertisingIdFactory> advertisingIdFactoryProvider;

  private Provider<AdvertisingIdObservableFactory> advertisingIdObservableFactoryProvider;

  private Provider<AndroidIdFactory> androidIdFactoryProvider;

  private Provider<AuthCondition> authConditionProvider;

  /**
   * Typed as the concrete factory rather than a Provider because it is unscoped and stored as
   * created; the same holds for the four config and version-name factory fields below.
   */
  private UserAgentModule_BindsUserAgentInterceptorFactory bindsUserAgentInterceptorProvider;

  private Provider<Context> contextProvider;

  private Provider<DeviceIdFactory> deviceIdFactoryProvider;

  private Provider<DeviceIdObservableFactory> deviceIdObservableFactoryProvider;

  private Provider<EventApiServiceDelegate> eventApiServiceDelegateProvider;

  private Provider<EventQueue> eventQueueProvider;

  private Provider<FirstRunCondition> firstRunConditionProvider;

  private Provider<GoogleAdvertisingIdFactory> googleAdvertisingIdFactoryProvider;

  private Provider<Moshi> moshiProvider;

  private Provider<PostWindowCondition> postWindowConditionProvider;

  private ConfigModule_ProvideApiKeyFactory provideApiKeyProvider;

  private ConfigModule_ProvideBaseUrlFactory provideBaseUrlProvider;

  private ConfigModule_ProvidePubConsentFactory providePubConsentProvider;

  private UserAgentModule_ProvideVersionNameFactory provideVersionNameProvider;

  private Provider<String> providesAdvertisingIdKeyProvider;

  private Provider<WriteableStore<String>> providesAdvertisingIdStoreProvider;

  private Provider<ApiService> providesApiServiceProvider;

  private Provider<Long> providesBucketSizeInBytesProvider;

  private Provider<CallAdapter.Factory> providesCallAdapterFactoryProvider;

  private Provider<Converter.Factory> providesConverterFactoryProvider;

  private Provider<String> providesDeviceIdKeyProvider;

  private Provider<WriteableStore<String>> providesDeviceIdStoreProvider;

  private Provider<OkHttpClient> providesHttpClientProvider;

  private Provider<InterceptorSetFactory> providesInterceptorSetFactoryProvider;

  private Provider<Long> providesMaxEventSizeInBytesProvider;

  private Provider<String> providesRemoteStoreKeyProvider;

  private Provider<Retrofit> providesRetrofitProvider;

  private Provider<UserIdFactoryProvider> providesUserIdFactoryProvider;

  private Provider<String> providesUserIdKeyProvider;

  private Provider<WriteableStore<String>> providesUserIdStoreProvider;

  private Provider<RandomIdFactory> randomIdFactoryProvider;

  private Provider<JsonAdapter<List<StoredRemoteId>>> remoteIdListAdapterProvider;

  private Provider<RemoteIdMapToStoredMapper> remoteIdMapToStoredMapperProvider;

  private Provider<RemoteIdStore> remoteIdStoreProvider;

  private Provider<RemoteIdentityApiClient> remoteIdentityApiClientProvider;

  private Provider<SendEventApiClient> sendEventApiClientProvider;

  /**
   * Multibound set of OkHttp interceptors; built from one provider in initialize, so at present it
   * holds only the user-agent interceptor.
   */
  private Provider<Set<Interceptor>> setOfInterceptorProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<SimpleLocalIdentityFacade> simpleLocalIdentityFacadeProvider;

  private Provider<SimpleRemoteIdentityFacade> simpleRemoteIdentityFacadeProvider;

  private Provider<SimpleSendEventFacade> simpleSendEventFacadeProvider;

  private Provider<StoredToMapMapper> storedToMapMapperProvider;

  private Provider<UserIdFactory> userIdFactoryProvider;

  private Provider<UserIdObservableFactory> userIdObservableFactoryProvider;

  /**
   * Only reachable through Builder.build, so every module and component read by initialize has
   * already been checked or defaulted.
   */
  private DaggerSingletonComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starting point for assembling a component; required modules must be set on the returned
   * builder before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is a dependency order: each factory receives provider fields assigned above
   * it, so moving a line below one of its consumers would hand that consumer a field that is still
   * null. Nothing is created here; instances appear only when a get() reaches them, starting from
   * the delegate in injectEventApiService.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Both size limits come from queueModule, which build() replaces with a new QueueModule when
    // none was set; they are cached as Long values for the single EventQueue.
    this.providesBucketSizeInBytesProvider = DoubleCheck.provider(QueueModule_ProvidesBucketSizeInBytesFactory.create(builder.queueModule));
    this.providesMaxEventSizeInBytesProvider = DoubleCheck.provider(QueueModule_ProvidesMaxEventSizeInBytesFactory.create(builder.queueModule));
    // One EventQueue per component; the delegate is its only consumer in this graph.
    this.eventQueueProvider = DoubleCheck.provider(EventQueue_Factory.create(providesBucketSizeInBytesProvider, providesMaxEventSizeInBytesProvider));
    // The four mappers and conditions below have no dependencies; DoubleCheck makes each a single
    // instance, so the same condition objects are shared by the remote and send facades.
    this.remoteIdMapToStoredMapperProvider = DoubleCheck.provider(RemoteIdMapToStoredMapper_Factory.create());
    this.postWindowConditionProvider = DoubleCheck.provider(PostWindowCondition_Factory.create());
    this.authConditionProvider = DoubleCheck.provider(AuthCondition_Factory.create());
    this.firstRunConditionProvider = DoubleCheck.provider(FirstRunCondition_Factory.create());
    // Adapts jsonComponent.moshi() to a Provider; the DoubleCheck wrapper caches the first result,
    // so that method is called at most once through this path.
    this.moshiProvider = DoubleCheck.provider(new MoshiProvider(builder.jsonComponent));
    // The Retrofit converter is built from the shared Moshi instance, so JSON for requests and
    // responses uses the same adapters as the JSON component.
    this.providesConverterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvidesConverterFactoryFactory.create(builder.networkModule, moshiProvider));
    this.providesCallAdapterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvidesCallAdapterFactoryFactory.create(builder.networkModule));
    // Not cached: each get() asks configModule again, but in practice it is read when the cached
    // Retrofit is first built.
    this.provideBaseUrlProvider = ConfigModule_ProvideBaseUrlFactory.create(builder.configModule);
    // Context and SharedPreferences come from the system component and are cached, so the Android
    // objects are fetched once per component.
    this.contextProvider = DoubleCheck.provider(new ContextProvider(builder.systemComponent));
    // Version name is derived from the cached context and feeds the user-agent interceptor;
    // neither is cached, so a new interceptor can be made whenever the set is requested.
    this.provideVersionNameProvider = UserAgentModule_ProvideVersionNameFactory.create(builder.userAgentModule, contextProvider);
    this.bindsUserAgentInterceptorProvider = UserAgentModule_BindsUserAgentInterceptorFactory.create(builder.userAgentModule, provideVersionNameProvider);
    // SetFactory.builder(1, 0) declares one individual provider and no collection providers,
    // matching the single addProvider call; a new interceptor binding would add another provider
    // here and change these sizes.
    this.setOfInterceptorProvider = SetFactory.<Interceptor>builder(1, 0).addProvider(bindsUserAgentInterceptorProvider).build();
    // The interceptor set is requested once, when this cached InterceptorSetFactory is first
    // built, then fed into the single OkHttpClient.
    this.providesInterceptorSetFactoryProvider = DoubleCheck.provider(NetworkModule_ProvidesInterceptorSetFactoryFactory.create(builder.networkModule, setOfInterceptorProvider));
    this.providesHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvidesHttpClientFactory.create(builder.networkModule, providesInterceptorSetFactoryProvider));
    // Retrofit needs all four pieces: Moshi converter, call adapter, base URL and the HTTP client;
    // the ApiService below is created from this one instance.
    this.providesRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvidesRetrofitFactory.create(builder.networkModule, providesConverterFactoryProvider, providesCallAdapterFactoryProvider, provideBaseUrlProvider, providesHttpClientProvider));
    this.providesApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvidesApiServiceFactory.create(builder.networkModule, providesRetrofitProvider));
    // API key is unscoped like the base URL and is passed to both the remote-identity client and
    // the send-event client.
    this.provideApiKeyProvider = ConfigModule_ProvideApiKeyFactory.create(builder.configModule);
    // Client for the remote identity endpoint, sharing the ApiService and API key with
    // SendEventApiClient.
    this.remoteIdentityApiClientProvider = DoubleCheck.provider(RemoteIdentityApiClient_Factory.create(providesApiServiceProvider, provideApiKeyProvider));
    // One cached SharedPreferences backs the remote id store and all three local id stores; only
    // the key passed to each store keeps their entries apart.
    this.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesProvider(builder.systemComponent));
    this.providesRemoteStoreKeyProvider = DoubleCheck.provider(RemoteIdentityModule_ProvidesRemoteStoreKeyFactory.create(builder.remoteIdentityModule));
    this.remoteIdListAdapterProvider = DoubleCheck.provider(new RemoteIdListAdapterProvider(builder.jsonComponent));
    // Persists the list of StoredRemoteId values as JSON under the remote store key, using the
    // list adapter supplied by the JSON component.
    this.remoteIdStoreProvider = DoubleCheck.provider(RemoteIdStore_Factory.create(sharedPreferencesProvider, providesRemoteStoreKeyProvider, remoteIdListAdapterProvider));
    // User id chain: key, store over shared preferences, factory using the store plus random ids,
    // then a provider wrapper from localIdentityModule, then the observable factory.
    this.providesUserIdKeyProvider = DoubleCheck.provider(LocalIdentityModule_ProvidesUserIdKeyFactory.create(builder.localIdentityModule));
    this.providesUserIdStoreProvider = DoubleCheck.provider(LocalIdentityModule_ProvidesUserIdStoreFactory.create(builder.localIdentityModule, sharedPreferencesProvider, providesUserIdKeyProvider));
    // A single RandomIdFactory is shared by the user, device and advertising id factories.
    this.randomIdFactoryProvider = DoubleCheck.provider(RandomIdFactory_Factory.create());
    this.userIdFactoryProvider = DoubleCheck.provider(UserIdFactory_Factory.create(providesUserIdStoreProvider, randomIdFactoryProvider));
    // localIdentityModule wraps the UserIdFactory in a UserIdFactoryProvider, and the observable
    // factory depends on that wrapper rather than on the factory directly.
    this.providesUserIdFactoryProvider = DoubleCheck.provider(LocalIdentityModule_ProvidesUserIdFactoryProviderFactory.create(builder.localIdentityModule, userIdFactoryProvider));
    this.userIdObservableFactoryProvider = DoubleCheck.provider(UserIdObservableFactory_Factory.create(providesUserIdFactoryProvider));
    this.providesDeviceIdKeyProvider = DoubleCheck.provider(LocalIdentityModule_ProvidesDeviceIdKeyFactory.create(builder.localIdentityModule));
    // Device id chain mirrors the user id chain, except the factory also receives an
    // AndroidIdFactory built from the context.
    this.providesDeviceIdStoreProvider = DoubleCheck.provider(LocalIdentityModule_ProvidesDeviceIdStoreFactory.create(builder.localIdentityModule, sharedPreferencesProvider, providesDeviceIdKeyProvider));
    this.androidIdFactoryProvider = DoubleCheck.provider(AndroidIdFactory_Factory.create(contextProvider));
    this.deviceIdFactoryProvider = DoubleCheck.provider(DeviceIdFactory_Factory.create(providesDeviceIdStoreProvider, randomIdFactoryProvider, androidIdFactoryProvider));
    this.deviceIdObservableFactoryProvider = DoubleCheck.provider(DeviceIdObservableFactory_Factory.create(deviceIdFactoryProvider));
    this.providesAdvertisingIdKeyProvider = DoubleCheck.provider(LocalIdentityModule_ProvidesAdvertisingIdKeyFactory.create(builder.localIdentityModule));
    // Advertising id chain follows the same pattern, with GoogleAdvertisingIdFactory built from
    // the context as the extra source.
    this.providesAdvertisingIdStoreProvider = DoubleCheck.provider(LocalIdentityModule_ProvidesAdvertisingIdStoreFactory.create(builder.localIdentityModule, sharedPreferencesProvider, providesAdvertisingIdKeyProvider));
    this.googleAdvertisingIdFactoryProvider = DoubleCheck.provider(GoogleAdvertisingIdFactory_Factory.create(contextProvider));
    this.advertisingIdFactoryProvider = DoubleCheck.provider(AdvertisingIdFactory_Factory.create(providesAdvertisingIdStoreProvider, randomIdFactoryProvider, googleAdvertisingIdFactoryProvider));
    this.advertisingIdObservableFactoryProvider = DoubleCheck.provider(AdvertisingIdObservableFactory_Factory.create(advertisingIdFactoryProvider));
    // Publisher consent value is unscoped, read from configModule whenever the local facade is
    // created.
    this.providePubConsentProvider = ConfigModule_ProvidePubConsentFactory.create(builder.configModule);
    // Local identity facade combines the three observable id factories with the consent value; it
    // is cached and also fed to the remote facade and the delegate.
    this.simpleLocalIdentityFacadeProvider = DoubleCheck.provider(SimpleLocalIdentityFacade_Factory.create(userIdObservableFactoryProvider, deviceIdObservableFactoryProvider, advertisingIdObservableFactoryProvider, providePubConsentProvider));
    this.storedToMapMapperProvider = DoubleCheck.provider(StoredToMapMapper_Factory.create());
    // Remote identity facade takes eight dependencies, including the local facade and the
    // post-window, auth and first-run conditions, and reads and writes ids through the remote
    // store and both mappers.
    this.simpleRemoteIdentityFacadeProvider = DoubleCheck.provider(SimpleRemoteIdentityFacade_Factory.create(remoteIdMapToStoredMapperProvider, postWindowConditionProvider, authConditionProvider, firstRunConditionProvider, remoteIdentityApiClientProvider, remoteIdStoreProvider, simpleLocalIdentityFacadeProvider, storedToMapMapperProvider));
    this.sendEventApiClientProvider = DoubleCheck.provider(SendEventApiClient_Factory.create(providesApiServiceProvider, provideApiKeyProvider));
    // Send facade shares the post-window and auth condition instances with the remote facade
    // because both fields are cached providers.
    this.simpleSendEventFacadeProvider = DoubleCheck.provider(SimpleSendEventFacade_Factory.create(postWindowConditionProvider, authConditionProvider, sendEventApiClientProvider));
    // Top of the graph: the delegate gathers the queue and the three facades, and since it is
    // cached every injected service receives the same delegate.
    this.eventApiServiceDelegateProvider = DoubleCheck.provider(EventApiServiceDelegate_Factory.create(eventQueueProvider, simpleRemoteIdentityFacadeProvider, simpleLocalIdentityFacadeProvider, simpleSendEventFacadeProvider));
  }

  /**
   * Called by an EventApiService to receive its delegate; the component must already have been
   * built.
   */
  @Override
  public void inject(EventApiService service) {
    injectEventApiService(service);
  }

  private EventApiService injectEventApiService(EventApiService instance) {
    // The first call here triggers creation of the delegate and everything it needs; later calls,
    // even for a different service instance, get the same cached delegate.
    EventApiService_MembersInjector.injectDelegate(instance, eventApiServiceDelegateProvider.get());
    return instance;
  }

  /**
   * Collects modules and components before build(); fields stay null until set. Setters exist for
   * five of them, while queueModule, userAgentModule and remoteIdentityModule have none and are
   * defaulted in build().
   */
  public static final class Builder {
    private ConfigModule configModule;

    private JsonComponent jsonComponent;

    private LocalIdentityModule localIdentityModule;

    private NetworkModule networkModule;

    private QueueModule queueModule;

    private RemoteIdentityModule remoteIdentityModule;

    private SystemComponent systemComponent;

    private UserAgentModule userAgentModule;

    private Builder() {
    }

    /**
     * Validates the collected inputs and creates a component; each call creates a separate
     * component with its own singletons, since the cached providers are made per instance.
     */
    public SingletonComponent build() {
      // Optional modules with no-argument constructors are filled in here instead of failing.
      if (queueModule == null) {
        this.queueModule = new QueueModule();
      }
      // NetworkModule, ConfigModule, LocalIdentityModule, JsonComponent and SystemComponent have
      // no default, so a missing one throws IllegalStateException naming its class.
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (configModule == null) {
        throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
      }
      if (userAgentModule == null) {
        this.userAgentModule = new UserAgentModule();
      }
      if (remoteIdentityModule == null) {
        this.remoteIdentityModule = new RemoteIdentityModule();
      }
      if (localIdentityModule == null) {
        throw new IllegalStateException(LocalIdentityModule.class.getCanonicalName() + " must be set");
      }
      if (jsonComponent == null) {
        throw new IllegalStateException(JsonComponent.class.getCanonicalName() + " must be set");
      }
      if (systemComponent == null) {
        throw new IllegalStateException(SystemComponent.class.getCanonicalName() + " must be set");
      }
      // The builder itself is passed on, and initialize reads its fields directly.
      return new DaggerSingletonComponent(this);
    }

    public Builder configModule(ConfigModule configModule) {
      // checkNotNull rejects null immediately, so a null argument fails here instead of leaving
      // the field unset for build() to report.
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder localIdentityModule(LocalIdentityModule localIdentityModule) {
      this.localIdentityModule = Preconditions.checkNotNull(localIdentityModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder jsonComponent(JsonComponent jsonComponent) {
      this.jsonComponent = Preconditions.checkNotNull(jsonComponent);
      return this;
    }

    public Builder systemComponent(SystemComponent systemComponent) {
      this.systemComponent = Preconditions.checkNotNull(systemComponent);
      return this;
    }
  }

  /**
   * Turns the JSON component's remoteIdListAdapter() method into a Provider for RemoteIdStore;
   * get() fails with the given message if the component returns null. It is wrapped in DoubleCheck
   * where used, so get() runs at most once through that provider.
   */
  private static class RemoteIdListAdapterProvider implements Provider<JsonAdapter<List<StoredRemoteId>>> {
    private final JsonComponent jsonComponent;

    RemoteIdListAdapterProvider(JsonComponent jsonComponent) {
      this.jsonComponent = jsonComponent;
    }

    @Override
    public JsonAdapter<List<StoredRemoteId>> get() {
      return Preconditions.checkNotNull(jsonComponent.remoteIdListAdapter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies SharedPreferences from the system component on demand, enforcing a non-null result
   * the same way; cached by its caller.
   */
  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final SystemComponent systemComponent;

    SharedPreferencesProvider(SystemComponent systemComponent) {
      this.systemComponent = systemComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(systemComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Context from the system component; the result feeds the version name, Android id
   * and advertising id factories.
   */
  private static class ContextProvider implements Provider<Context> {
    private final SystemComponent systemComponent;

    ContextProvider(SystemComponent systemComponent) {
      this.systemComponent = systemComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(systemComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Moshi instance from the JSON component with a non-null check, and backs the
   * Retrofit converter once cached in initialize.
   */
  private static class MoshiProvider implements Provider<Moshi> {
    private final JsonComponent jsonComponent;

    MoshiProvider(JsonComponent jsonComponent) {
      this.jsonComponent = jsonComponent;
    }

    @Override
    public Moshi get() {
      return Preconditions.checkNotNull(jsonComponent.moshi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
