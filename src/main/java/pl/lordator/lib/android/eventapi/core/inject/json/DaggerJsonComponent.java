/*
 * Implements JsonComponent on top of one JsonModule, with each accessor calling the module's
 * provider methods through the static proxy helpers, which reject null results. Nothing is cached,
 * so every call to moshi, eventAdapter or remoteIdListAdapter creates a new EventApiAdapterFactory
 * and a new Moshi, and each adapter accessor then asks that new Moshi for its adapter.
 */
package pl.lordator.lib.android.eventapi.core.inject.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

import pl.lordator.lib.android.eventapi.core.event.Event;
import pl.lordator.lib.android.eventapi.core.identity.remote.StoredRemoteId;

public final class DaggerJsonComponent implements JsonComponent {
  private JsonModule jsonModule;

  private DaggerJsonComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.jsonModule = builder.jsonModule;
  }

  @Override
  public Moshi moshi() {
    // The adapter factory is created first because providesMoshi takes it as its only argument.
    return JsonModule_ProvidesMoshiFactory.proxyProvidesMoshi(
        jsonModule, JsonModule_ProvidesJsonAdapterFactoryFactory.proxyProvidesJsonAdapterFactory(
            jsonModule));
  }

  @Override
  public JsonAdapter<Event> eventAdapter() {
    return JsonModule_ProvidesEventAdapterFactory.proxyProvidesEventAdapter(
        jsonModule, moshi());
  }

  @Override
  public JsonAdapter<List<StoredRemoteId>> remoteIdListAdapter() {
    return JsonModule_ProvidesRemoteIdListAdapterFactory
        .proxyProvidesRemoteIdListAdapter(jsonModule, moshi());
  }

  public static final class Builder {
    private JsonModule jsonModule;

    private Builder() {
    }

    public JsonComponent build() {
      // Creates a default JsonModule when none was set, so the component never holds a null
      // module.
      if (jsonModule == null) {
        this.jsonModule = new JsonModule();
      }
      return new DaggerJsonComponent(this);
    }
  }
}
