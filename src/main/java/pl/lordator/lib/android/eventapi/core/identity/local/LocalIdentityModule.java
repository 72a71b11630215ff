/*
 * Supplies the local identity parts for dependency injection: a provider of the UserIdFactory, the
 * preference keys for the user, device and advertising ids, and a SharedPreferences-backed store
 * for each. The constructor resolves the Application from the given context once.
 * providesUserIdFactoryProvider uses it to prefer a factory offered by the app and otherwise falls
 * back to the injected default.
 */
package pl.lordator.lib.android.eventapi.core.identity.local;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import pl.lordator.lib.android.eventapi.core.identity.local.user.UserIdFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.user.UserIdFactoryProvider;
import pl.lordator.lib.android.eventapi.core.persistent.SharedPrefsKeyStore;
import pl.lordator.lib.android.eventapi.core.persistent.WriteableStore;

import timber.log.Timber;

public class LocalIdentityModule {

    /**
     * Null when neither the context nor its application context is an Application;
     * providesUserIdFactoryProvider checks for this before using it.
     */
    private final Application app;

    public LocalIdentityModule(Context context) {
        if (context instanceof Application) {
            app = (Application) context;
            Timber.d("Initialized %s with passed context, without the need of extraction [%s]", getClass().getSimpleName(), app.getClass().getSimpleName());
        } else if (context.getApplicationContext() != null && context.getApplicationContext() instanceof Application) {
            app = (Application) context.getApplicationContext();
            Timber.d("Initialized %s with extracted application context [%s]", getClass().getSimpleName(), app.getClass().getSimpleName());
        } else {
            app = null;
            Timber.d("Initialized %s with null. Passed context somehow can't obtain application's class instance", getClass().getSimpleName());
        }
    }

    /**
     * Returns the app itself when it implements UserIdFactoryProvider and currently returns a
     * non-null factory. Otherwise it returns a lambda that always yields defaultFactory. Because
     * the app is handed back as is, later callers ask its userIdFactory() again, so the non-null
     * check here only covers this moment.
     */
    UserIdFactoryProvider providesUserIdFactoryProvider(final UserIdFactory defaultFactory) {
        if (app != null && app instanceof UserIdFactoryProvider) {
            Timber.i("Passed app instance implements %s interface", UserIdFactoryProvider.class.getSimpleName());

            UserIdFactoryProvider provider = (UserIdFactoryProvider) app;
            if (provider.userIdFactory() != null) {
                Timber.i("Returning %s instance provider.", provider.userIdFactory().getClass().getSimpleName());
                return provider;
            } else {
                Timber.i("Implementation of %s returns null factory. Subsidizing with default one!", UserIdFactoryProvider.class.getSimpleName());

                return () -> defaultFactory;
            }
        } else {
            Timber.i("Passed app instance DOES NOT implement %s interface. Subsidizing with default one!", UserIdFactoryProvider.class.getSimpleName());

            return () -> defaultFactory;
        }
    }

    /**
     * The three key methods return distinct literals, so stores built with matching keys read and
     * write separate preference entries.
     */
    String providesUserIdKey() {
        return "uId";
    }

    String providesDeviceIdKey() {
        return "dId";
    }

    String providesAdvertisingIdKey() {
        return "aId";
    }

    /**
     * Each store method builds a new SharedPrefsKeyStore. The three differ only in the key passed
     * in, so giving two of them the same key would make two ids share one entry.
     */
    WriteableStore<String> providesUserIdStore(SharedPreferences preferences, String key) {
        return new SharedPrefsKeyStore(preferences, key);
    }

    WriteableStore<String> providesDeviceIdStore(SharedPreferences preferences, String key) {
        return new SharedPrefsKeyStore(preferences, key);
    }

    WriteableStore<String> providesAdvertisingIdStore(SharedPreferences preferences, String key) {
        return new SharedPrefsKeyStore(preferences, key);
    }
}
