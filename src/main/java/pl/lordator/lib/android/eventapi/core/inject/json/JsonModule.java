/*
 * Dagger module for the JSON graph: an EventApiAdapterFactory is registered into a Moshi, and that
 * Moshi then supplies the adapters for Event and for a List of StoredRemoteId.
 */
package pl.lordator.lib.android.eventapi.core.inject.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.util.List;

import dagger.Module;
import dagger.Provides;
import pl.lordator.lib.android.eventapi.core.convert.EventApiAdapterFactory;
import pl.lordator.lib.android.eventapi.core.event.Event;
import pl.lordator.lib.android.eventapi.core.identity.remote.StoredRemoteId;

@Module
public class JsonModule {

    @Provides
    JsonAdapter.Factory providesJsonAdapterFactory() {
        return new EventApiAdapterFactory();
    }

    @Provides
    Moshi providesMoshi(JsonAdapter.Factory factory) {
        return new Moshi.Builder()
                .add(factory)
                .build();
    }

    @Provides
    JsonAdapter<Event> providesEventAdapter(Moshi moshi) {
        return moshi.adapter(Event.class);
    }

    @Provides
    JsonAdapter<List<StoredRemoteId>> providesRemoteIdListAdapter(Moshi moshi) {
        return moshi.adapter(
                Types.newParameterizedType(List.class, StoredRemoteId.class)
        );
    }

}
