/*
 * Nullable value wrapper, so read() can return an object even when nothing is stored.
 */
package pl.lordator.lib.android.eventapi.core.persistent;

import javax.annotation.Nullable;

public abstract class Stored<T> {

    public static <T> Stored<T> create(@Nullable T access) {
        return new StoredImpl<>(access);
    }

    @Nullable
    public abstract T access();
}
