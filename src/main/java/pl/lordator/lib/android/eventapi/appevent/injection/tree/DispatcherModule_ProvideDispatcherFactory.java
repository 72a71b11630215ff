/*
 * Produces a Dispatcher on request by taking a Context from its provider and passing it to
 * DispatcherModule.provideDispatcher, then rejecting a null result. get, provideInstance and
 * proxyProvideDispatcher form one chain, and the two static steps can be called without a factory
 * instance.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.core.dispatch.Dispatcher;

public final class DispatcherModule_ProvideDispatcherFactory
    implements Factory<Dispatcher> {
  private DispatcherModule module;

  private Provider<Context> contextProvider;

  @Override
  public Dispatcher get() {
    return provideInstance(module, contextProvider);
  }

  public static Dispatcher provideInstance(
      DispatcherModule module,
      Provider<Context> contextProvider) {
    return proxyProvideDispatcher(module, contextProvider.get());
  }

  public static Dispatcher proxyProvideDispatcher(DispatcherModule module,
      Context context) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.provideDispatcher(context), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
