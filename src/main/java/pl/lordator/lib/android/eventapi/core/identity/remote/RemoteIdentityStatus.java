package pl.lordator.lib.android.eventapi.core.identity.remote;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Status of a remote identity
 */
public abstract class RemoteIdentityStatus {
    @Nullable
    public abstract Map<String, String> ids();

    /**
     * Never null in practice, because create takes a primitive boolean and boxes it.
     */
    public abstract Boolean valid();

    @Nullable
    public abstract Error error();

    /**
     * @param ids ids of the identity, may be null
     * @param valid status of the ids
     * @param error error of the identification, if any
     */
    public static RemoteIdentityStatus create(Map<String, String> ids, boolean valid, @Nullable Error error) {
        // ids and error are passed through unchecked and may be null.
        return new AutoValue_RemoteIdentityStatus(ids, valid, error);
    }
}
