/*
 * Dagger factory that builds a GoogleAdvertisingIdFactory from a Context provider. It creates a
 * new instance on each get or provideInstance call, while create only stores the provider.
 */
package pl.lordator.lib.android.eventapi.core.identity.local.advert;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleAdvertisingIdFactory_Factory implements Factory<GoogleAdvertisingIdFactory> {
    private final Provider<Context> contextProvider;

    public GoogleAdvertisingIdFactory_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public GoogleAdvertisingIdFactory get() {
        return provideInstance(contextProvider);
    }

    public static GoogleAdvertisingIdFactory provideInstance(Provider<Context> contextProvider) {
        // The Context is resolved once here and kept by the built factory for every later
        // advertising id lookup.
        return new GoogleAdvertisingIdFactory(contextProvider.get());
    }

    public static GoogleAdvertisingIdFactory_Factory create(Provider<Context> contextProvider) {
        return new GoogleAdvertisingIdFactory_Factory(contextProvider);
    }
}
