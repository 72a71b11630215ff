/*
 * Wraps JsonModule.providesJsonAdapterFactory for Dagger; get and provideInstance both route to
 * the static proxy, which needs nothing besides the module and rejects a null result.
 */
package pl.lordator.lib.android.eventapi.core.inject.json;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsonModule_ProvidesJsonAdapterFactoryFactory implements Factory<JsonAdapter.Factory> {
  private JsonModule module;

  @Override
  public JsonAdapter.Factory get() {
    return provideInstance(module);
  }

  public static JsonAdapter.Factory provideInstance(JsonModule module) {
    return proxyProvidesJsonAdapterFactory(module);
  }

  public static JsonAdapter.Factory proxyProvidesJsonAdapterFactory(JsonModule instance) {
    // Throws a NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        instance.providesJsonAdapterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
