/*
 * Wraps JsonModule.providesEventAdapter for Dagger: get resolves a Moshi from moshiProvider and
 * passes it, together with the module, to the static proxy. The proxy calls the provider method
 * and throws if that method returns null. DaggerJsonComponent calls the proxy directly.
 */
package pl.lordator.lib.android.eventapi.core.inject.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.core.event.Event;

public final class JsonModule_ProvidesEventAdapterFactory implements Factory<JsonAdapter<Event>> {
  private JsonModule module;

  private Provider<Moshi> moshiProvider;

  @Override
  public JsonAdapter<Event> get() {
    return provideInstance(module, moshiProvider);
  }

  public static JsonAdapter<Event> provideInstance(
      JsonModule module, Provider<Moshi> moshiProvider) {
    return proxyProvidesEventAdapter(module, moshiProvider.get());
  }

  public static JsonAdapter<Event> proxyProvidesEventAdapter(JsonModule instance, Moshi moshi) {
    // checkNotNull throws a NullPointerException carrying the message below when the module
    // returns null.
    return Preconditions.checkNotNull(
        instance.providesEventAdapter(moshi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
