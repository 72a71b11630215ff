/*
 * Read-only access to one persisted value, its presence and a comparison with it.
 */
package pl.lordator.lib.android.eventapi.core.persistent;

import javax.annotation.Nullable;

public interface Store<T> {

    Stored<T> read();

    boolean isStored();

    boolean isEqual(@Nullable T data);
}
