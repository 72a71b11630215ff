/*
 * Holds the IdentityResponse value: a required postInterval, a required map of RemoteId entries
 * and an optional Profile, with equals, hashCode and toString built from all three.
 */
package pl.lordator.lib.android.eventapi.core.network.model.identity;

import com.squareup.moshi.Json;

import java.util.Map;

import javax.annotation.Nullable;

abstract class $AutoValue_IdentityResponse extends IdentityResponse {

  private final Long postInterval;

  private final Map<String, RemoteId> ids;

  private final Profile profile;

  /**
   * A null postInterval or ids throws NullPointerException here; only profile may be null, so a
   * response without a profile can still be built.
   */
  $AutoValue_IdentityResponse(
      Long postInterval,
      Map<String, RemoteId> ids,
      @Nullable Profile profile) {
    if (postInterval == null) {
      throw new NullPointerException("Null postInterval");
    }
    this.postInterval = postInterval;
    if (ids == null) {
      throw new NullPointerException("Null ids");
    }
    this.ids = ids;
    this.profile = profile;
  }

  @Override
  @Json(name = "postInterval")
  public Long postInterval() {
    return postInterval;
  }

  @Override
  @Json(name = "ids")
  public Map<String, RemoteId> ids() {
    return ids;
  }

  @Nullable
  @Override
  @Json(name = "profile")
  public Profile profile() {
    return profile;
  }

  @Override
  public String toString() {
    return "IdentityResponse{"
        + "postInterval=" + postInterval + ", "
        + "ids=" + ids + ", "
        + "profile=" + profile
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IdentityResponse) {
      IdentityResponse that = (IdentityResponse) o;
      return (this.postInterval.equals(that.postInterval()))
           && (this.ids.equals(that.ids()))
           && ((this.profile == null) ? (that.profile() == null) : this.profile.equals(that.profile()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= postInterval.hashCode();
    h$ *= 1000003;
    h$ ^= ids.hashCode();
    h$ *= 1000003;
    // A null profile adds 0 to the hash, which matches equals treating two null profiles as equal.
    h$ ^= (profile == null) ? 0 : profile.hashCode();
    return h$;
  }

}
