/*
 * Wraps JsonModule.providesRemoteIdListAdapter for Dagger: get obtains a Moshi from moshiProvider
 * and hands it, with the module, to the static proxy. The proxy asks the module for the adapter
 * for a List of StoredRemoteId and throws if the result is null. DaggerJsonComponent calls the
 * proxy directly, with a Moshi it has just built on each call.
 */
package pl.lordator.lib.android.eventapi.core.inject.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.core.identity.remote.StoredRemoteId;

public final class JsonModule_ProvidesRemoteIdListAdapterFactory implements Factory<JsonAdapter<List<StoredRemoteId>>> {
  private JsonModule module;

  private Provider<Moshi> moshiProvider;

  @Override
  public JsonAdapter<List<StoredRemoteId>> get() {
    return provideInstance(module, moshiProvider);
  }

  public static JsonAdapter<List<StoredRemoteId>> provideInstance(
      JsonModule module, Provider<Moshi> moshiProvider) {
    return proxyProvidesRemoteIdListAdapter(module, moshiProvider.get());
  }

  public static JsonAdapter<List<StoredRemoteId>> proxyProvidesRemoteIdListAdapter(
      JsonModule instance, Moshi moshi) {
    // The message below is carried by the NullPointerException thrown when the module returns a
    // null adapter.
    return Preconditions.checkNotNull(
        instance.providesRemoteIdListAdapter(moshi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
