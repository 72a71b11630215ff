/*
 * An immutable result of an identification: an optional map of ids, a required validity flag and
 * an optional error. Only valid is null-checked. RemoteIdentityStatus.create passes a primitive
 * boolean, so instances built through it always have valid set.
 */
package pl.lordator.lib.android.eventapi.core.identity.remote;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Status of a remote identity
 */
final class AutoValue_RemoteIdentityStatus extends RemoteIdentityStatus {

  private final Map<String, String> ids;
  private final Boolean valid;
  private final Error error;

  AutoValue_RemoteIdentityStatus(
      @Nullable Map<String, String> ids,
      Boolean valid,
      @Nullable Error error) {
    this.ids = ids;
    if (valid == null) {
      throw new NullPointerException("Null valid");
    }
    this.valid = valid;
    this.error = error;
  }

  @Nullable
  @Override
  public Map<String, String> ids() {
    return ids;
  }

  @Override
  public Boolean valid() {
    return valid;
  }

  @Nullable
  @Override
  public Error error() {
    return error;
  }

  @Override
  public String toString() {
    return "RemoteIdentityStatus{"
        + "ids=" + ids + ", "
        + "valid=" + valid + ", "
        + "error=" + error
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RemoteIdentityStatus) {
      RemoteIdentityStatus that = (RemoteIdentityStatus) o;
      // A null ids or error matches only a null on the other side; otherwise Map.equals applies,
      // so two maps with the same entries are equal whatever their implementation.
      return ((this.ids == null) ? (that.ids() == null) : this.ids.equals(that.ids()))
           && (this.valid.equals(that.valid()))
           && ((this.error == null) ? (that.error() == null) : this.error.equals(that.error()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null field adds 0 before the next multiply, which keeps the hash consistent with equals
    // treating two nulls as equal.
    h$ ^= (ids == null) ? 0 : ids.hashCode();
    h$ *= 1000003;
    h$ ^= valid.hashCode();
    h$ *= 1000003;
    h$ ^= (error == null) ? 0 : error.hashCode();
    return h$;
  }

}
