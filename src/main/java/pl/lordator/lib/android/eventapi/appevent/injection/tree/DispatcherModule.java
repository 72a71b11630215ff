/*
 * Supplies the Dispatcher binding for injection, backing it with a BaseDispatcher built from the
 * injected Context.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import android.content.Context;

import dagger.Provides;

import pl.lordator.lib.android.eventapi.core.dispatch.BaseDispatcher;
import pl.lordator.lib.android.eventapi.core.dispatch.Dispatcher;

public class DispatcherModule {

    /**
     * Each call builds a new BaseDispatcher; nothing here caches it.
     */
    @Provides
    public Dispatcher provideDispatcher(Context context) {
        return new BaseDispatcher(context);
    }
}
