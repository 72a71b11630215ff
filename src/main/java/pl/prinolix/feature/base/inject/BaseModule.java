/*
 * Dagger module supplying app-wide bindings: a main-thread scheduler for observing results, the io
 * scheduler for background work, resources, package manager and notification manager taken from
 * MainApplication, plus the ads site string.
 */
package pl.prinolix.feature.base.inject;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pl.prinolix.MainApplication;
import pl.prinolix.utils.AdsSite;

@Module
public abstract class BaseModule {

    /**
     * Both schedulers share one type, so consumers must ask by the OBSERVE or WORK name to get the
     * right one.
     */
    @Provides
    @Named(InjectionConstants.OBSERVE)
    static Scheduler providesObserveScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Provides
    @Named(InjectionConstants.WORK)
    static Scheduler workScheduler() {
        return Schedulers.io();
    }

    @Provides
    @Singleton
    static Resources resources(MainApplication application) {
        return application.getResources();
    }

    @Provides
    @Singleton
    static PackageManager packageManager(MainApplication application) {
        return application.getPackageManager();
    }

    @Provides
    @Singleton
    static NotificationManager notificationManager(MainApplication application) {
        return (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Unscoped, so AdsSite.getTarget runs again for each injection.
     */
    @Provides
    static String provideAdsSite() {
        return AdsSite.getTarget();
    }
}
