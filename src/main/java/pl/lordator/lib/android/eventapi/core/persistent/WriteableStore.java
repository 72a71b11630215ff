/*
 * Adds to Store a single call that writes a value and then reads it back.
 */
package pl.lordator.lib.android.eventapi.core.persistent;

import javax.annotation.Nullable;

public interface WriteableStore<T> extends Store<T> {

    Stored<T> writeAndRead(@Nullable T data);
}
