/*
 * Singleton-scoped Dagger root graph built from BaseModule, with MainApplication bound in through
 * its builder. It exposes shared objects such as the players map, preferences provider, privacy
 * wrapper and analytics provider. It injects fields into the application, the router module and
 * the messaging service, and creates feature subcomponents through plus methods that each take
 * that feature's module.
 */
package pl.prinolix.feature.base.inject;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;

import pl.prinolix.MainApplication;
import pl.prinolix.feature.SharedPreferencesProvider;
import pl.prinolix.feature.chromeCast.inject.ChromeCastComponent;
import pl.prinolix.feature.chromeCast.inject.ChromeCastModule;
import pl.prinolix.feature.consent.inject.ConsentComponent;
import pl.prinolix.feature.consent.inject.ConsentModule;
import pl.prinolix.feature.firebase.FirebaseAnalyticsProvider;
import pl.prinolix.feature.messaging.VodMessagingService;
import pl.prinolix.feature.player.controller.PlayersMap;
import pl.prinolix.feature.privacy.PrivacyComponent;
import pl.prinolix.feature.privacy.PrivacyModule;
import pl.prinolix.feature.privacy.PrivacyWrapper;
import pl.prinolix.feature.splash.inject.SplashComponent;
import pl.prinolix.feature.splash.inject.SplashModule;
import pl.prinolix.main.inject.MainComponent;
import pl.prinolix.main.inject.MainModule;
import pl.prinolix.module.router.RouterModule;

@Singleton
@Component(modules = {
        BaseModule.class
})
public interface BaseComponent {

    PlayersMap playersMap();

    @Component.Builder
    interface Builder {

        /**
         * The application must be bound before build, or Dagger throws; it is the only instance
         * input, and BaseModule derives resources and system services from it.
         */
        @BindsInstance
        Builder bindsApplication(MainApplication application);

        BaseComponent build();
    }

    SharedPreferencesProvider sharedPreferences();

    PrivacyWrapper privacyWrapper();

    void inject(MainApplication mainApplication);

    void inject(RouterModule module);

    // Each plus call creates a child component that inherits this graph's bindings, with the given
    // module added.
    ChromeCastComponent plus(ChromeCastModule module);

    ConsentComponent plus(ConsentModule module);

    SplashComponent plus(SplashModule splashModule);

    PrivacyComponent plus(PrivacyModule privacyModule);

    MainComponent plus(MainModule main);

    FirebaseAnalyticsProvider firebaseProvider();

    void inject(VodMessagingService vodFcmService);
}
