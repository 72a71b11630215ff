/*
 * Contract for the JSON tooling: a Moshi instance plus adapters for single Event objects and for
 * lists of StoredRemoteId.
 */
package pl.lordator.lib.android.eventapi.core.inject.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

import pl.lordator.lib.android.eventapi.core.event.Event;
import pl.lordator.lib.android.eventapi.core.identity.remote.StoredRemoteId;

public interface JsonComponent {

    Moshi moshi();

    JsonAdapter<Event> eventAdapter();

    JsonAdapter<List<StoredRemoteId>> remoteIdListAdapter();

}
