/*
 * Turns a map of remote ids keyed by name into StoredRemoteId records stamped with the current
 * time, ready to persist.
 */
package pl.lordator.lib.android.eventapi.core.identity.remote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import pl.lordator.lib.android.eventapi.core.network.model.identity.RemoteId;

public class RemoteIdMapToStoredMapper {
    /**
     * @param remoteIds map of ids to store
     * @return StoredRemoteId list ready to persist
     */
    public List<StoredRemoteId> map(Map<String, RemoteId> remoteIds) {
        // Null or empty input returns an immutable empty list instead of a new ArrayList.
        if (remoteIds == null || remoteIds.isEmpty()) return Collections.emptyList();
        // Read once, so every record produced by one call carries the same savedAt.
        long now = System.currentTimeMillis();
        List<StoredRemoteId> storedList = new ArrayList<>(remoteIds.size());
        for (Map.Entry<String, RemoteId> entry : remoteIds.entrySet()) {
            // Entries whose value is null are dropped, so a map of three entries with one null
            // value gives a list of two.
            if (entry.getValue().value() == null) continue;
            RemoteId remoteId = entry.getValue();
            storedList.add(StoredRemoteId.builder()
                    .savedAt(now)
                    .name(entry.getKey())
                    .value(remoteId.value())
                    .lifetime(remoteId.lifetime())
                    .build());
        }
        return storedList;
    }
}
