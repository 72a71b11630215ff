/*
 * Holds the value behind IdentityRequest: a non-null LocalIdentity and a non-null map of id
 * strings, with equals, hashCode and toString based on both. A Builder collects the two
 * properties, and build() passes them to the concrete AutoValue_IdentityRequest.
 * IdentityRequest.builder() presets the builder with an empty HashMap, so addId can read ids() and
 * put entries into it. build() then hands that same map instance to the constructor.
 */
package pl.lordator.lib.android.eventapi.core.network.model.identity;

import com.squareup.moshi.Json;

import java.util.Map;

import pl.lordator.lib.android.eventapi.core.identity.local.LocalIdentity;

abstract class $AutoValue_IdentityRequest extends IdentityRequest {

  private final LocalIdentity identity;

  private final Map<String, String> ids;

  /**
   * Rejects null for either property, so equals, hashCode and toString can use both fields without
   * null checks.
   */
  $AutoValue_IdentityRequest(
      LocalIdentity identity,
      Map<String, String> ids) {
    if (identity == null) {
      throw new NullPointerException("Null identity");
    }
    this.identity = identity;
    if (ids == null) {
      throw new NullPointerException("Null ids");
    }
    this.ids = ids;
  }

  @Override
  @Json(name = "user")
  public LocalIdentity identity() {
    return identity;
  }

  @Override
  @Json(name = "ids")
  public Map<String, String> ids() {
    return ids;
  }

  @Override
  public String toString() {
    return "IdentityRequest{"
        + "identity=" + identity + ", "
        + "ids=" + ids
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IdentityRequest) {
      IdentityRequest that = (IdentityRequest) o;
      // Compares against any IdentityRequest through its accessors, so an instance of another
      // subclass with equal fields also counts as equal.
      return (this.identity.equals(that.identity()))
           && (this.ids.equals(that.ids()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, with
    // int arithmetic wrapping on overflow.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= identity.hashCode();
    h$ *= 1000003;
    h$ ^= ids.hashCode();
    return h$;
  }

  static final class Builder extends IdentityRequest.Builder {
    private LocalIdentity identity;
    private Map<String, String> ids;
    Builder() {
    }
    @Override
    public IdentityRequest.Builder identity(LocalIdentity identity) {
      if (identity == null) {
        throw new NullPointerException("Null identity");
      }
      this.identity = identity;
      return this;
    }
    @Override
    IdentityRequest.Builder ids(Map<String, String> ids) {
      if (ids == null) {
        throw new NullPointerException("Null ids");
      }
      this.ids = ids;
      return this;
    }
    @Override
    Map<String, String> ids() {
      // Unlike the public accessor, this getter throws when the map was never set; addId relies on
      // it, which is why builder() presets an empty map.
      Map<String, String> ids = this.ids;
      if (ids == null) {
        throw new IllegalStateException("Property \"ids\" has not been set");
      }
      return ids;
    }
    @Override
    public IdentityRequest build() {
      // Collects the name of each unset property so that one exception reports all of them; with
      // both unset the message is "Missing required properties: identity ids".
      String missing = "";
      if (identity == null) {
        missing += " identity";
      }
      if (ids == null) {
        missing += " ids";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_IdentityRequest(
          this.identity,
          this.ids);
    }
  }

}
