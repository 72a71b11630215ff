/*
 * Immutable implementation behind Stored.create. It compares and hashes by the wrapped value, with
 * null handled as its own case.
 */
package pl.lordator.lib.android.eventapi.core.persistent;

import javax.annotation.Nullable;

final class StoredImpl<T> extends Stored<T> {

    StoredImpl(@Nullable T access) {
        this.access = access;
    }

    private final T access;

    @Nullable
    @Override
    public T access() {
        return access;
    }

    @Override
    public String toString() {
        return "Stored{access=" + access + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Stored<?>) {
            Stored<?> that = (Stored<?>) o;
            // Two wrappers of null are equal; otherwise the wrapped values' equals decides.
            return ((this.access == null) ? (that.access() == null) : this.access.equals(that.access()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Null adds 0, so an empty wrapper hashes to 1000003.
        h ^= (access == null) ? 0 : this.access.hashCode();
        return h;
    }

}
