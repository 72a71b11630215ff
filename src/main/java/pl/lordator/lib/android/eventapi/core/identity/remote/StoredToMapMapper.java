/*
 * Turns stored remote identifiers into a name-to-value map that keeps only unexpired entries.
 */
package pl.lordator.lib.android.eventapi.core.identity.remote;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoredToMapMapper {

    public Map<String, String> map(List<StoredRemoteId> storedRemoteIds) {
        // Null and empty input both yield the immutable empty map.
        if (storedRemoteIds == null || storedRemoteIds.isEmpty()) {
            return Collections.emptyMap();
        }

        Map<String, String> remote = new HashMap<>();
        for (StoredRemoteId storedRemoteId : storedRemoteIds) {
            if (!storedRemoteId.expired()) {
                // With duplicate names, the later unexpired entry overwrites the earlier one.
                remote.put(
                        storedRemoteId.name(),
                        storedRemoteId.value()
                );
            }
        }

        return remote;
    }
}
