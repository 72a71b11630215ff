/*
 * Builds the app-wide object graph and uses it to fill the fields of the application, the router
 * module and the messaging service. Builder collects the MainApplication, and build() hands it to
 * the constructor, whose initialize() creates every provider in dependency order. Most providers
 * are wrapped in DoubleCheck, so each of those objects is created lazily on first get() and then
 * reused for the life of this component. The plus() methods open per-screen components as inner
 * classes; these read the outer providers through DaggerBaseComponent.this, so screens share the
 * same app-wide instances. Callers must go through builder().bindsApplication(app).build() before
 * any inject or accessor call.
 */
package pl.prinolix.feature.base.inject;

import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SetFactory;

import io.reactivex.Scheduler;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.prinolix.MainApplication;
import pl.prinolix.MainApplication_MembersInjector;
import pl.prinolix.common.AppInstrumentation;
import pl.prinolix.feature.SharedPreferencesProvider;
import pl.prinolix.feature.SharedPreferencesProvider_Factory;
import pl.prinolix.feature.base.ParametrizedSource;
import pl.prinolix.feature.chromeCast.ChromeCastActivity;
import pl.prinolix.feature.chromeCast.ChromeCastActivity_MembersInjector;
import pl.prinolix.feature.chromeCast.ChromeCastPresenter;
import pl.prinolix.feature.chromeCast.ChromeCastPresenter_Factory;
import pl.prinolix.feature.chromeCast.inject.ChromeCastComponent;
import pl.prinolix.feature.chromeCast.inject.ChromeCastModule;
import pl.prinolix.feature.chromeCast.inject.ChromeCastModule_ProvidesActivityFactory;
import pl.prinolix.feature.chromeCast.inject.ChromeCastModule_ProvidesCastSessionFactory;
import pl.prinolix.feature.chromeCast.inject.ChromeCastModule_ProvidesSessionManagerFactory;
import pl.prinolix.feature.consent.ConsentActivity;
import pl.prinolix.feature.consent.ConsentActivity_MembersInjector;
import pl.prinolix.feature.consent.ConsentPresenter;
import pl.prinolix.feature.consent.ConsentPresenter_Factory;
import pl.prinolix.feature.consent.ConsentPresenter_MembersInjector;
import pl.prinolix.feature.consent.inject.ConsentComponent;
import pl.prinolix.feature.consent.inject.ConsentModule;
import pl.prinolix.feature.consent.inject.ConsentModule_ProvidesActivityFactory;
import pl.prinolix.feature.firebase.FirebaseAnalyticsProvider;
import pl.prinolix.feature.firebase.FirebaseAnalyticsProvider_Factory;
import pl.prinolix.feature.googleAnalytics.Analytics;
import pl.prinolix.feature.googleAnalytics.GoogleAnalyticsModule_ProvideAnalyticsFactory;
import pl.prinolix.feature.messaging.NotificationBitmapProcessor_Factory;
import pl.prinolix.feature.messaging.NotificationCallableFactory;
import pl.prinolix.feature.messaging.NotificationCallableFactory_Factory;
import pl.prinolix.feature.messaging.NotificationChannelManager;
import pl.prinolix.feature.messaging.NotificationChannelManager_Factory;
import pl.prinolix.feature.messaging.PushPlatform;
import pl.prinolix.feature.messaging.PushPlatform_Factory;
import pl.prinolix.feature.messaging.VodMessagingDelegate;
import pl.prinolix.feature.messaging.VodMessagingDelegate_Factory;
import pl.prinolix.feature.messaging.VodMessagingService;
import pl.prinolix.feature.messaging.VodMessagingService_MembersInjector;
import pl.prinolix.feature.messaging.ioc.NotificationModule;
import pl.prinolix.feature.messaging.ioc.NotificationModule_DefaultNotificationChannelFactory;
import pl.prinolix.feature.messaging.ioc.NotificationModule_ProvideDefaultNotificationChannelFactory;
import pl.prinolix.feature.networking.ApiManager;
import pl.prinolix.feature.networking.ApiManager_Factory;
import pl.prinolix.feature.networking.ApiService;
import pl.prinolix.feature.networking.NetworkingModule_ProvidesApiServiceFactory;
import pl.prinolix.feature.networking.NetworkingModule_ProvidesMoshiFactory;
import pl.prinolix.feature.networking.NetworkingModule_ProvidesOkHttpClientFactory;
import pl.prinolix.feature.networking.NetworkingModule_ProvidesRetrofitFactory;
import pl.prinolix.feature.networking.rpc.RequestIdFactory;
import pl.prinolix.feature.networking.rpc.RequestIdFactory_Factory;
import pl.prinolix.feature.networking.rpc.RpcConverterFactory;
import pl.prinolix.feature.networking.rpc.RpcConverterFactory_Factory;
import pl.prinolix.feature.player.controller.PlayersMap;
import pl.prinolix.feature.player.controller.PlayersMap_Factory;
import pl.prinolix.feature.privacy.PrivacyActivity;
import pl.prinolix.feature.privacy.PrivacyActivity_MembersInjector;
import pl.prinolix.feature.privacy.PrivacyComponent;
import pl.prinolix.feature.privacy.PrivacyModule;
import pl.prinolix.feature.privacy.PrivacyWrapper;
import pl.prinolix.feature.privacy.PrivacyWrapper_Factory;
import pl.prinolix.feature.splash.SplashActivity;
import pl.prinolix.feature.splash.SplashActivity_MembersInjector;
import pl.prinolix.feature.splash.SplashController;
import pl.prinolix.feature.splash.SplashController_Factory;
import pl.prinolix.feature.splash.SplashPresenter;
import pl.prinolix.feature.splash.SplashPresenter_Factory;
import pl.prinolix.feature.splash.data.TimerSource_Factory;
import pl.prinolix.feature.splash.domain.SplashBoundary;
import pl.prinolix.feature.splash.domain.SplashInteractor_Factory;
import pl.prinolix.feature.splash.inject.SplashComponent;
import pl.prinolix.feature.splash.inject.SplashModule;
import pl.prinolix.feature.splash.inject.SplashModule_ProvidesActivityFactory;
import pl.prinolix.feature.splash.inject.SplashModule_ProvidesSplashMilisecondsFactory;
import pl.prinolix.instrumentation.AppEventInstrumentation;
import pl.prinolix.instrumentation.AppEventInstrumentation_Factory;
import pl.prinolix.instrumentation.CrashlyticsInstrumentation;
import pl.prinolix.instrumentation.FabricInstrumentation;
import pl.prinolix.instrumentation.FireBaseInstrumentation;
import pl.prinolix.instrumentation.FrescoInstrumentation;
import pl.prinolix.instrumentation.GemiusInstrumentation;
import pl.prinolix.instrumentation.InstabugInstrumentation;
import pl.prinolix.instrumentation.NotificationInstrumentation;
import pl.prinolix.instrumentation.NotificationInstrumentation_Factory;
import pl.prinolix.instrumentation.PrivacyInstrumentation;
import pl.prinolix.instrumentation.PushPlatformInstrumentation;
import pl.prinolix.instrumentation.PushPlatformInstrumentation_Factory;
import pl.prinolix.instrumentation.PushPlatformInstrumentation_MembersInjector;
import pl.prinolix.instrumentation.ReactHttpClientInstrumentation;
import pl.prinolix.instrumentation.SentryInstrumentation;
import pl.prinolix.instrumentation.TimberInstrumentation;
import pl.prinolix.main.MainActivity;
import pl.prinolix.main.MainActivity_MembersInjector;
import pl.prinolix.main.MainController;
import pl.prinolix.main.MainController_Factory;
import pl.prinolix.main.MainPresenter;
import pl.prinolix.main.MainPresenter_Factory;
import pl.prinolix.main.inject.MainComponent;
import pl.prinolix.main.inject.MainModule;
import pl.prinolix.main.inject.MainModule_ProvidesActivityFactory;
import pl.prinolix.module.router.ExternalAppsRouteHandler_Factory;
import pl.prinolix.module.router.RouteHandler;
import pl.prinolix.module.router.RouterModule;
import pl.prinolix.module.router.RouterModule_MembersInjector;
import pl.prinolix.module.router.internal.InternalRouteHandler_Factory;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerBaseComponent implements BaseComponent {
  /**
   * Wraps the exact MainApplication given to the builder; every provider that needs the
   * application or a context reads it from here.
   */
  private Provider<MainApplication> bindsApplicationProvider;

  private Provider<PrivacyWrapper> privacyWrapperProvider;

  private Provider<FirebaseAnalyticsProvider> firebaseAnalyticsProvider;

  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<RequestIdFactory> requestIdFactoryProvider;

  private Provider<RpcConverterFactory> rpcConverterFactoryProvider;

  private Provider<Moshi> providesMoshiProvider;

  private Provider<Retrofit> providesRetrofitProvider;

  private Provider<ApiService> providesApiServiceProvider;

  private Provider<ApiManager> apiManagerProvider;

  private Provider<PushPlatform> pushPlatformProvider;

  /**
   * Module instance copied from the builder; the channel wrapper methods call it directly rather
   * than through a cached provider.
   */
  private NotificationModule notificationModule;

  private Provider<Resources> resourcesProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  /**
   * Left unscoped, so each get() asks the module again for a fresh default channel wrapper built
   * from the current Resources.
   */
  private NotificationModule_ProvideDefaultNotificationChannelFactory
      provideDefaultNotificationChannelProvider;

  private Provider<NotificationCallableFactory> notificationCallableFactoryProvider;

  private Provider<VodMessagingDelegate> vodMessagingDelegateProvider;

  private Provider<PlayersMap> playersMapProvider;

  private Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<NotificationChannelManager> notificationChannelManagerProvider;

  private Provider<PackageManager> packageManagerProvider;

  /**
   * Kept as the concrete factory so initialize() can wrap it in DoubleCheck and expose it as a
   * RouteHandler in the field below.
   */
  private ExternalAppsRouteHandler_Factory externalAppsRouteHandlerProvider;

  private Provider<RouteHandler> bindsExternalRouterProvider;

  /**
   * Same pattern as the external handler: a raw factory, wrapped and exposed as a single
   * RouteHandler.
   */
  private InternalRouteHandler_Factory internalRouteHandlerProvider;

  private Provider<RouteHandler> bindsInternalRouterProvider;

  /**
   * The observe and work schedulers are created once here and used by the splash screen's
   * interactor and timer source.
   */
  private Provider<Scheduler> providesObserveSchedulerProvider;

  private Provider<Scheduler> workSchedulerProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already checked that the application
   * is set.
   */
  private DaggerBaseComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the graph; the builder must receive the application before build() is
   * called.
   */
  public static BaseComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: every call builds a new PrivacyInstrumentation, but all of them share the single
   * PrivacyWrapper.
   */
  @SuppressWarnings("unchecked")
  private PrivacyInstrumentation getPrivacyInstrumentation() {
    return new PrivacyInstrumentation(privacyWrapperProvider.get());
  }

  @SuppressWarnings("unchecked")
  private FireBaseInstrumentation getFireBaseInstrumentation() {
    return new FireBaseInstrumentation(firebaseAnalyticsProvider.get());
  }

  @SuppressWarnings("unchecked")
  private ReactHttpClientInstrumentation getReactHttpClientInstrumentation() {
    return new ReactHttpClientInstrumentation(providesOkHttpClientProvider.get());
  }

  @SuppressWarnings("unchecked")
  private PushPlatformInstrumentation getPushPlatformInstrumentation() {
    // Built with a no-argument factory and then field-injected, because its PushPlatform arrives
    // as a member rather than a constructor argument.
    return injectPushPlatformInstrumentation(PushPlatformInstrumentation_Factory.newPushPlatformInstrumentation());
  }

  @SuppressWarnings("unchecked")
  private AppEventInstrumentation getAppEventInstrumentation() {
    return AppEventInstrumentation_Factory.newAppEventInstrumentation(privacyWrapperProvider.get());
  }

  /**
   * Builds the default channel wrapper from the singleton Resources through the module; nothing is
   * cached, so each call returns a new wrapper.
   */
  @SuppressWarnings("unchecked")
  private NotificationChannelManager.NotificationChannelWrapper getDefaultChannelNotificationChannelWrapper() {
    return NotificationModule_ProvideDefaultNotificationChannelFactory.proxyProvideDefaultNotificationChannel(notificationModule, resourcesProvider.get());
  }

  @SuppressWarnings("unchecked")
  private NotificationChannelManager.NotificationChannelWrapper getNotificationChannelWrapper() {
    // Passes the default wrapper through the module's second step, so the channel that reaches the
    // set is whatever defaultNotificationChannel returns for it.
    return NotificationModule_DefaultNotificationChannelFactory.proxyDefaultNotificationChannel(notificationModule, getDefaultChannelNotificationChannelWrapper());
  }

  @SuppressWarnings("unchecked")
  private Set<NotificationChannelManager.NotificationChannelWrapper> getSetOfNotificationChannelWrapper() {
    // Exactly one channel is registered: an immutable one-element set, so callers cannot add
    // channels to it.
    return Collections.<NotificationChannelManager.NotificationChannelWrapper>singleton(getNotificationChannelWrapper());
  }

  @SuppressWarnings("unchecked")
  private NotificationInstrumentation getNotificationInstrumentation() {
    // Pairs the singleton NotificationChannelManager with the channel set built just above.
    return NotificationInstrumentation_Factory.newNotificationInstrumentation(notificationChannelManagerProvider.get(), getSetOfNotificationChannelWrapper());
  }

  @SuppressWarnings("unchecked")
  private Set<AppInstrumentation> getSetOfAppInstrumentation() {
    // The size hint 13 matches the thirteen add calls; keep them equal when adding or removing an
    // instrumentation. Each call builds a new set and new instrumentation objects, and the getters
    // it calls start creation of the PrivacyWrapper, FirebaseAnalyticsProvider, OkHttpClient,
    // PushPlatform and notification-manager singletons if none exists yet.
    return SetBuilder.<AppInstrumentation>newSetBuilder(13).add(new FrescoInstrumentation()).add(new FabricInstrumentation()).add(new TimberInstrumentation()).add(new SentryInstrumentation()).add(getPrivacyInstrumentation()).add(getFireBaseInstrumentation()).add(new CrashlyticsInstrumentation()).add(getReactHttpClientInstrumentation()).add(getPushPlatformInstrumentation()).add(getAppEventInstrumentation()).add(new GemiusInstrumentation()).add(getNotificationInstrumentation()).add(new InstabugInstrumentation()).build();
  }

  @SuppressWarnings("unchecked")
  private Set<RouteHandler> getSetOfRouteHandler() {
    // Both handlers are DoubleCheck singletons, so repeated calls return sets holding the same two
    // handler objects.
    return SetBuilder.<RouteHandler>newSetBuilder(2).add(bindsExternalRouterProvider.get()).add(bindsInternalRouterProvider.get()).build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // InstanceFactory hands back this same application object on every get(); build() has already
    // rejected a missing one.
    this.bindsApplicationProvider = InstanceFactory.create(builder.bindsApplication);
    this.privacyWrapperProvider = DoubleCheck.provider(PrivacyWrapper_Factory.create(bindsApplicationProvider, BaseModule_ProvideAdsSiteFactory.create()));
    this.firebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalyticsProvider_Factory.create(bindsApplicationProvider));
    // One OkHttpClient is shared by Retrofit and by the React HTTP client instrumentation, since
    // both read this cached provider.
    this.providesOkHttpClientProvider = DoubleCheck.provider(NetworkingModule_ProvidesOkHttpClientFactory.create(bindsApplicationProvider));
    this.requestIdFactoryProvider = DoubleCheck.provider(RequestIdFactory_Factory.create());
    // The RPC converter holds the single RequestIdFactory, so request ids come from one shared
    // source.
    this.rpcConverterFactoryProvider = DoubleCheck.provider(RpcConverterFactory_Factory.create(requestIdFactoryProvider));
    this.providesMoshiProvider = DoubleCheck.provider(NetworkingModule_ProvidesMoshiFactory.create());
    // The Retrofit chain runs OkHttpClient, RPC converter and Moshi into Retrofit, then
    // ApiService, ApiManager and PushPlatform, each cached, so the push platform and the consent
    // presenter use one ApiManager.
    this.providesRetrofitProvider = DoubleCheck.provider(NetworkingModule_ProvidesRetrofitFactory.create(providesOkHttpClientProvider, rpcConverterFactoryProvider, providesMoshiProvider));
    this.providesApiServiceProvider = DoubleCheck.provider(NetworkingModule_ProvidesApiServiceFactory.create(providesRetrofitProvider));
    this.apiManagerProvider = DoubleCheck.provider(ApiManager_Factory.create(providesApiServiceProvider));
    this.pushPlatformProvider = DoubleCheck.provider(PushPlatform_Factory.create(apiManagerProvider));
    this.notificationManagerProvider = DoubleCheck.provider(BaseModule_NotificationManagerFactory.create(bindsApplicationProvider));
    // The channel manager sits on the system NotificationManager, obtained once from the
    // application.
    this.notificationChannelManagerProvider = DoubleCheck.provider(NotificationChannelManager_Factory.create(notificationManagerProvider));
    // Never null here, because build() creates a default NotificationModule when none is held.
    this.notificationModule = builder.notificationModule;
    this.resourcesProvider = DoubleCheck.provider(BaseModule_ResourcesFactory.create(bindsApplicationProvider));
    this.provideAnalyticsProvider = DoubleCheck.provider(GoogleAnalyticsModule_ProvideAnalyticsFactory.create(bindsApplicationProvider));
    // Not wrapped in DoubleCheck, so every get() on it builds a new default channel wrapper from
    // the current Resources.
    this.provideDefaultNotificationChannelProvider = NotificationModule_ProvideDefaultNotificationChannelFactory.create(builder.notificationModule, resourcesProvider);
    // The raw Provider cast passes the MainApplication provider where the factory's parameter has
    // a different generic type; the callable factory itself is cached once.
    this.notificationCallableFactoryProvider = DoubleCheck.provider(NotificationCallableFactory_Factory.create(NotificationBitmapProcessor_Factory.create(), provideDefaultNotificationChannelProvider, (Provider) bindsApplicationProvider, provideAnalyticsProvider));
    // The messaging delegate shares the same Moshi instance used by Retrofit.
    this.vodMessagingDelegateProvider = DoubleCheck.provider(VodMessagingDelegate_Factory.create(providesMoshiProvider, notificationCallableFactoryProvider));
    this.playersMapProvider = DoubleCheck.provider(PlayersMap_Factory.create());
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesProvider_Factory.create(bindsApplicationProvider));
    this.packageManagerProvider = DoubleCheck.provider(BaseModule_PackageManagerFactory.create(bindsApplicationProvider));
    // The raw cast again supplies the application provider for a parameter with a different
    // generic type.
    this.externalAppsRouteHandlerProvider = ExternalAppsRouteHandler_Factory.create((Provider) bindsApplicationProvider, packageManagerProvider);
    // DoubleCheck over the factory gives one external route handler, cast to the RouteHandler
    // interface used by the handler set.
    this.bindsExternalRouterProvider = DoubleCheck.provider((Provider) externalAppsRouteHandlerProvider);
    // SetFactory.empty() means the internal route handler receives an empty set from this graph.
    this.internalRouteHandlerProvider = InternalRouteHandler_Factory.create((Provider) bindsApplicationProvider, SetFactory.empty());
    this.bindsInternalRouterProvider = DoubleCheck.provider((Provider) internalRouteHandlerProvider);
    // Both schedulers come from BaseModule and are cached, so the splash timer and interactor
    // reuse the same scheduler objects.
    this.providesObserveSchedulerProvider = DoubleCheck.provider(BaseModule_ProvidesObserveSchedulerFactory.create());
    this.workSchedulerProvider = DoubleCheck.provider(BaseModule_WorkSchedulerFactory.create());
  }

  /**
   * Fills the application's instrumentation set, privacy wrapper and shared preferences.
   */
  @Override
  public void inject(MainApplication application) {
    injectMainApplication(application);
  }

  /**
   * Gives the router module its two route handlers.
   */
  @Override
  public void inject(RouterModule routerModule) {
    injectRouterModule(routerModule);
  }

  /**
   * Gives the messaging service its delegate and the shared push platform.
   */
  @Override
  public void inject(VodMessagingService service) {
    injectVodMessagingService(service);
  }

  /**
   * The accessors below return the cached singleton, so repeated calls on one component give the
   * same object.
   */
  @Override
  public PlayersMap playersMap() {
    return playersMapProvider.get();
  }

  @Override
  public PrivacyWrapper privacyWrapper() {
    return privacyWrapperProvider.get();
  }

  @Override
  public SharedPreferencesProvider sharedPreferences() {
    return sharedPreferencesProvider.get();
  }

  @Override
  public FirebaseAnalyticsProvider firebaseProvider() {
    return firebaseAnalyticsProvider.get();
  }

  /**
   * The privacy component takes the module but keeps nothing from it; the activity only needs the
   * shared PrivacyWrapper.
   */
  @Override
  public PrivacyComponent plus(PrivacyModule privacyModule) {
    return new PrivacyComponentImpl(privacyModule);
  }

  /**
   * Each plus() call builds a new screen component, so objects cached inside it live only as long
   * as that component, not the whole app.
   */
  @Override
  public SplashComponent plus(SplashModule splashModule) {
    return new SplashComponentImpl(splashModule);
  }

  @Override
  public MainComponent plus(MainModule mainModule) {
    return new MainComponentImpl(mainModule);
  }

  @Override
  public ChromeCastComponent plus(ChromeCastModule chromeCastModule) {
    return new ChromeCastComponentImpl(chromeCastModule);
  }

  @Override
  public ConsentComponent plus(ConsentModule consentModule) {
    return new ConsentComponentImpl(consentModule);
  }

  @SuppressWarnings("unchecked")
  private PushPlatformInstrumentation injectPushPlatformInstrumentation(PushPlatformInstrumentation instance) {
    // PushPlatform is set through a member, so it goes in after construction; the same instance is
    // later given to VodMessagingService.
    PushPlatformInstrumentation_MembersInjector.injectPushPlatform(instance, pushPlatformProvider.get());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private MainApplication injectMainApplication(MainApplication instance) {
    // Building the set here creates the thirteen instrumentations and the singletons they need at
    // the moment the application is injected.
    MainApplication_MembersInjector.injectAppInstrumentationSet(instance, getSetOfAppInstrumentation());
    MainApplication_MembersInjector.injectPrivacyWrapper(instance, privacyWrapperProvider.get());
    MainApplication_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private RouterModule injectRouterModule(RouterModule instance) {
    RouterModule_MembersInjector.injectHandlers(instance, getSetOfRouteHandler());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private VodMessagingService injectVodMessagingService(VodMessagingService instance) {
    VodMessagingService_MembersInjector.injectDelegate(instance, vodMessagingDelegateProvider.get());
    VodMessagingService_MembersInjector.injectPushPlatform(instance, pushPlatformProvider.get());
    return instance;
  }

  /**
   * Splash-screen graph: the activity, presenter and controller are cached per component, and the
   * presenter draws on the outer privacy, analytics and shared-preferences singletons.
   */
  private final class SplashComponentImpl implements SplashComponent {
    private SplashModule splashModule;

    private Provider<SplashActivity> providesActivityProvider;

    private Provider<SplashPresenter> splashPresenterProvider;

    private TimerSource_Factory timerSourceProvider;

    private Provider<ParametrizedSource<Boolean, Long>> bindSourceProvider;

    private SplashInteractor_Factory splashInteractorProvider;

    private Provider<SplashBoundary.In> bindInBoundaryProvider;

    private Provider<Long> providesSplashMilisecondsProvider;

    private Provider<SplashController> splashControllerProvider;

    private SplashComponentImpl(SplashModule splashModuleParam) {
      initialize(splashModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashModule splashModuleParam) {
      // Preconditions.checkNotNull throws a NullPointerException at once when a null module is
      // passed to plus().
      this.splashModule = Preconditions.checkNotNull(splashModuleParam);
      this.providesActivityProvider = DoubleCheck.provider(SplashModule_ProvidesActivityFactory.create(splashModule));
      // The presenter is cached, so the instance given to the activity is the same one the
      // interactor receives below.
      this.splashPresenterProvider = DoubleCheck.provider(SplashPresenter_Factory.create((Provider) providesActivityProvider, (Provider) DaggerBaseComponent.this.privacyWrapperProvider, (Provider) DaggerBaseComponent.this.provideAnalyticsProvider, (Provider) DaggerBaseComponent.this.sharedPreferencesProvider));
      this.timerSourceProvider = TimerSource_Factory.create(DaggerBaseComponent.this.workSchedulerProvider);
      // The timer source is exposed as ParametrizedSource<Boolean, Long> and cached, driven by the
      // outer work scheduler.
      this.bindSourceProvider = DoubleCheck.provider((Provider) timerSourceProvider);
      // The interactor combines the cached presenter, the timer source and the observe scheduler;
      // on its own it is unscoped until the next line wraps it.
      this.splashInteractorProvider = SplashInteractor_Factory.create((Provider) splashPresenterProvider, bindSourceProvider, (Provider) DaggerBaseComponent.this.providesObserveSchedulerProvider);
      this.bindInBoundaryProvider = DoubleCheck.provider((Provider) splashInteractorProvider);
      // The splash duration comes from the module and is read once per component; the controller
      // gets it together with the interactor boundary.
      this.providesSplashMilisecondsProvider = DoubleCheck.provider(SplashModule_ProvidesSplashMilisecondsFactory.create(splashModule));
      this.splashControllerProvider = DoubleCheck.provider(SplashController_Factory.create(bindInBoundaryProvider, providesSplashMilisecondsProvider));
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @SuppressWarnings("unchecked")
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // The presenter is fetched first; fetching the controller then builds the interactor, which
      // reuses the same presenter through its cached provider.
      SplashActivity_MembersInjector.injectPresenter(instance, splashPresenterProvider.get());
      SplashActivity_MembersInjector.injectController(instance, splashControllerProvider.get());
      return instance;
    }
  }

  /**
   * Has no state of its own: injection reads the outer PrivacyWrapper singleton directly.
   */
  private final class PrivacyComponentImpl implements PrivacyComponent {
    @SuppressWarnings("unchecked")
    private PrivacyComponentImpl(PrivacyModule privacyModuleParam) {
    }

    @Override
    public void inject(PrivacyActivity privacyActivity) {
      injectPrivacyActivity(privacyActivity);
    }

    @SuppressWarnings("unchecked")
    private PrivacyActivity injectPrivacyActivity(PrivacyActivity instance) {
      PrivacyActivity_MembersInjector.injectPrivacyWrapper(instance, privacyWrapperProvider.get());
      return instance;
    }
  }

  /**
   * Main-screen graph: the activity comes from the module, the presenter adds the outer Analytics,
   * and the controller needs nothing, all cached per component.
   */
  private final class MainComponentImpl implements MainComponent {
    private MainModule mainModule;

    private Provider<MainActivity> providesActivityProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    private Provider<MainController> mainControllerProvider;

    private MainComponentImpl(MainModule mainModuleParam) {
      initialize(mainModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainModule mainModuleParam) {
      // A null module fails here with a NullPointerException before any provider is created.
      this.mainModule = Preconditions.checkNotNull(mainModuleParam);
      this.providesActivityProvider = DoubleCheck.provider(MainModule_ProvidesActivityFactory.create(mainModule));
      this.mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create((Provider) providesActivityProvider, (Provider) DaggerBaseComponent.this.provideAnalyticsProvider));
      this.mainControllerProvider = DoubleCheck.provider(MainController_Factory.create());
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @SuppressWarnings("unchecked")
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectPresenter(instance, mainPresenterProvider.get());
      MainActivity_MembersInjector.injectController(instance, mainControllerProvider.get());
      return instance;
    }
  }

  /**
   * Cast-screen graph: the activity, session manager and cast session come from the module and are
   * each read once per component, then passed to the presenter along with the outer Analytics.
   */
  private final class ChromeCastComponentImpl implements ChromeCastComponent {
    private ChromeCastModule chromeCastModule;

    private Provider<ChromeCastActivity> providesActivityProvider;

    private Provider<SessionManager> providesSessionManagerProvider;

    private Provider<CastSession> providesCastSessionProvider;

    private Provider<ChromeCastPresenter> chromeCastPresenterProvider;

    private ChromeCastComponentImpl(ChromeCastModule chromeCastModuleParam) {
      initialize(chromeCastModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChromeCastModule chromeCastModuleParam) {
      this.chromeCastModule = Preconditions.checkNotNull(chromeCastModuleParam);
      this.providesActivityProvider = DoubleCheck.provider(ChromeCastModule_ProvidesActivityFactory.create(chromeCastModule));
      // Uses the parameter rather than the field; after checkNotNull both refer to the same module
      // object.
      this.providesSessionManagerProvider = DoubleCheck.provider(ChromeCastModule_ProvidesSessionManagerFactory.create(chromeCastModuleParam));
      this.providesCastSessionProvider = DoubleCheck.provider(ChromeCastModule_ProvidesCastSessionFactory.create(chromeCastModuleParam));
      this.chromeCastPresenterProvider = DoubleCheck.provider(ChromeCastPresenter_Factory.create((Provider) providesActivityProvider, providesSessionManagerProvider, providesCastSessionProvider, (Provider) DaggerBaseComponent.this.provideAnalyticsProvider));
    }

    @Override
    public void inject(ChromeCastActivity chromeCastActivity) {
      injectChromeCastActivity(chromeCastActivity);
    }

    @SuppressWarnings("unchecked")
    private ChromeCastActivity injectChromeCastActivity(ChromeCastActivity instance) {
      ChromeCastActivity_MembersInjector.injectPresenter(instance, chromeCastPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Consent-screen graph: only the activity is cached; the presenter is built anew on each
   * injection.
   */
  private final class ConsentComponentImpl implements ConsentComponent {
    private ConsentModule consentModule;

    private Provider<ConsentActivity> providesActivityProvider;

    private ConsentComponentImpl(ConsentModule consentModuleParam) {
      initialize(consentModuleParam);
    }

    @SuppressWarnings("unchecked")
    private ConsentPresenter getConsentPresenter() {
      // The presenter receives the activity and the outer ApiManager through its constructor, then
      // gets its remaining members injected.
      return injectConsentPresenter(ConsentPresenter_Factory.newConsentPresenter(providesActivityProvider.get(), apiManagerProvider.get()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ConsentModule consentModuleParam) {
      this.consentModule = Preconditions.checkNotNull(consentModuleParam);
      this.providesActivityProvider = DoubleCheck.provider(ConsentModule_ProvidesActivityFactory.create(consentModule));
    }

    @Override
    public void inject(ConsentActivity consentActivity) {
      injectConsentActivity(consentActivity);
    }

    @SuppressWarnings("unchecked")
    private ConsentPresenter injectConsentPresenter(ConsentPresenter instance) {
      // Shared preferences and Analytics are set as members after construction, both taken from
      // the outer singletons.
      ConsentPresenter_MembersInjector.injectSharedPreferencesProvider(instance, sharedPreferencesProvider.get());
      ConsentPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private ConsentActivity injectConsentActivity(ConsentActivity instance) {
      // Each inject() call creates a new ConsentPresenter, so two injections on one component give
      // different presenters.
      ConsentActivity_MembersInjector.injectPresenter(instance, getConsentPresenter());
      return instance;
    }
  }

  /**
   * Holds the builder inputs until build(): the application is required, and the notification
   * module falls back to a default.
   */
  private static final class Builder implements BaseComponent.Builder {
    private NotificationModule notificationModule;

    private MainApplication bindsApplication;

    private Builder() {
    }

    @Override
    public BaseComponent build() {
      // Supplies a default NotificationModule so initialize() never reads a null module.
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      // Fails with IllegalStateException naming the MainApplication class when bindsApplication
      // was never called.
      if (bindsApplication == null) {
        throw new IllegalStateException(MainApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerBaseComponent(this);
    }

    @Override
    public Builder bindsApplication(MainApplication application) {
      // A null application is rejected at once with a NullPointerException; returning this lets
      // the calls chain into build().
      this.bindsApplication = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
