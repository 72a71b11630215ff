/*
 * Dagger factory for the TelephonyManager. On each get() it resolves a Context, has ContextModule
 * look up the telephony system service and rejects a null result. The component caches it with
 * DoubleCheck and feeds it to the carrier info provider.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextModule_TelephonyManagerFactory implements Factory<TelephonyManager> {
    private final ContextModule module;
    /**
     * The component supplies the cached application context here, not the Application provider.
     */
    private final Provider<Context> contextProvider;

    public ContextModule_TelephonyManagerFactory(ContextModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public TelephonyManager get() {
        return provideInstance(this.module, this.contextProvider);
    }

    public static TelephonyManager provideInstance(ContextModule module, Provider<Context> contextProvider) {
        // The Context is resolved on every call; caching happens only in the DoubleCheck wrapper
        // around this factory.
        return proxyTelephonyManager(module, contextProvider.get());
    }

    public static ContextModule_TelephonyManagerFactory create(ContextModule module, Provider<Context> contextProvider) {
        return new ContextModule_TelephonyManagerFactory(module, contextProvider);
    }

    /**
     * Throws NullPointerException with this message if the telephony service lookup returns null.
     */
    public static TelephonyManager proxyTelephonyManager(ContextModule instance, Context context) {
        return Preconditions.checkNotNull(instance.telephonyManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
