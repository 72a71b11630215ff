/*
 * Dagger factory that builds InternalRouteHandler from a context provider and an interpreter-set
 * provider. create only wraps the two providers. Each get then passes them to provideInstance,
 * which resolves both and calls the handler's constructor.
 */
package pl.prinolix.module.router.internal;

import android.content.Context;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class InternalRouteHandler_Factory implements Factory<InternalRouteHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<Set<InternalPathInterpreter>> internalPathInterpretersProvider;

  public InternalRouteHandler_Factory(
      Provider<Context> contextProvider,
      Provider<Set<InternalPathInterpreter>> internalPathInterpretersProvider) {
    this.contextProvider = contextProvider;
    this.internalPathInterpretersProvider = internalPathInterpretersProvider;
  }

  @Override
  public InternalRouteHandler get() {
    // Nothing is cached, so every call yields a new handler and queries both providers again.
    return provideInstance(contextProvider, internalPathInterpretersProvider);
  }

  public static InternalRouteHandler provideInstance(
      Provider<Context> contextProvider,
      Provider<Set<InternalPathInterpreter>> internalPathInterpretersProvider) {
    // Both providers are read at this moment, so the handler keeps the context and set current at
    // build time.
    return new InternalRouteHandler(contextProvider.get(), internalPathInterpretersProvider.get());
  }

  public static InternalRouteHandler_Factory create(
      Provider<Context> contextProvider,
      Provider<Set<InternalPathInterpreter>> internalPathInterpretersProvider) {
    return new InternalRouteHandler_Factory(contextProvider, internalPathInterpretersProvider);
  }
}
