/*
 * Holds a RemoteId with an optional lifetime and an optional string value; either may be null, and
 * equals and hashCode handle each null on its own.
 */
package pl.lordator.lib.android.eventapi.core.network.model.identity;

import com.squareup.moshi.Json;

import javax.annotation.Nullable;

abstract class $AutoValue_RemoteId extends RemoteId {

  private final Long lifetime;

  private final String value;

  $AutoValue_RemoteId(
      @Nullable Long lifetime,
      @Nullable String value) {
    this.lifetime = lifetime;
    this.value = value;
  }

  @Nullable
  @Override
  @Json(name = "lifetime")
  public Long lifetime() {
    return lifetime;
  }

  @Nullable
  @Override
  @Json(name = "value")
  public String value() {
    return value;
  }

  @Override
  public String toString() {
    return "RemoteId{"
        + "lifetime=" + lifetime + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RemoteId) {
      RemoteId that = (RemoteId) o;
      // Each field matches when both sides are null or when equals holds, so a RemoteId with only
      // value set differs from one that also has a lifetime.
      return ((this.lifetime == null) ? (that.lifetime() == null) : this.lifetime.equals(that.lifetime()))
           && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Each null field adds 0 after its multiply step, so two all-null instances share the hash
    // 1000003 × 1000003, with int wraparound.
    h$ ^= (lifetime == null) ? 0 : lifetime.hashCode();
    h$ *= 1000003;
    h$ ^= (value == null) ? 0 : value.hashCode();
    return h$;
  }

}
