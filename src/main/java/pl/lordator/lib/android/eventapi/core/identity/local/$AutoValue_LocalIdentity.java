/*
 * Holds the four identity values of LocalIdentity as immutable fields, gives them value equality,
 * and adds a Builder that gathers them one at a time. The constructor and the Builder setters both
 * reject null for aId, dId and pubConsent. uId may stay null. build() passes the collected values
 * to the AutoValue_LocalIdentity subclass, whose constructor calls back into this class's
 * constructor, so the same null checks run on every path.
 */
package pl.lordator.lib.android.eventapi.core.identity.local;

import com.squareup.moshi.Json;

import javax.annotation.Nullable;

abstract class $AutoValue_LocalIdentity extends LocalIdentity {

  private final String uId;

  private final String aId;

  private final String dId;

  private final String pubConsent;

  $AutoValue_LocalIdentity(
      @Nullable String uId,
      String aId,
      String dId,
      String pubConsent) {
    // uId is stored without a check because it is the only optional property; equals and hashCode
    // both handle it being null.
    this.uId = uId;
    if (aId == null) {
      throw new NullPointerException("Null aId");
    }
    this.aId = aId;
    if (dId == null) {
      throw new NullPointerException("Null dId");
    }
    this.dId = dId;
    if (pubConsent == null) {
      throw new NullPointerException("Null pubConsent");
    }
    this.pubConsent = pubConsent;
  }

  @Override
  @Json(name = "aId")
  @Nullable
  public String uId() {
    return uId;
  }

  @Override
  @Json(name = "advId")
  public String aId() {
    return aId;
  }

  @Override
  @Json(name = "deviceId")
  public String dId() {
    return dId;
  }

  @Override
  @Json(name = "pubConsent")
  public String pubConsent() {
    return pubConsent;
  }

  @Override
  public String toString() {
    return "LocalIdentity{"
        + "uId=" + uId + ", "
        + "aId=" + aId + ", "
        + "dId=" + dId + ", "
        + "pubConsent=" + pubConsent
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocalIdentity) {
      LocalIdentity that = (LocalIdentity) o;
      // Any LocalIdentity can match, not just this class, because the other side is read through
      // its accessors. uId is compared null-safely. The other three are non-null after the
      // constructor checks, so equals is called on them directly.
      return ((this.uId == null) ? (that.uId() == null) : this.uId.equals(that.uId()))
           && this.aId.equals(that.aId())
           && this.dId.equals(that.dId())
           && this.pubConsent.equals(that.pubConsent());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in declaration order: start at 1, multiply by 1000003, then xor in the
    // field hash, and repeat for each field. With uId null the first round gives 1 * 1000003 ^ 0 =
    // 1000003 before aId is mixed in. Integer overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (uId == null) ? 0 : uId.hashCode();
    h$ *= 1000003;
    h$ ^= aId.hashCode();
    h$ *= 1000003;
    h$ ^= dId.hashCode();
    h$ *= 1000003;
    h$ ^= pubConsent.hashCode();
    return h$;
  }

  static final class Builder extends LocalIdentity.Builder {
    private String uId;
    private String aId;
    private String dId;
    private String pubConsent;
    @Override
    public LocalIdentity.Builder uId(@Nullable String uId) {
      this.uId = uId;
      return this;
    }
    @Override
    public LocalIdentity.Builder aId(String aId) {
      if (aId == null) {
        throw new NullPointerException("Null aId");
      }
      this.aId = aId;
      return this;
    }
    @Override
    public LocalIdentity.Builder dId(String dId) {
      if (dId == null) {
        throw new NullPointerException("Null dId");
      }
      this.dId = dId;
      return this;
    }
    @Override
    public LocalIdentity.Builder pubConsent(String pubConsent) {
      if (pubConsent == null) {
        throw new NullPointerException("Null pubConsent");
      }
      this.pubConsent = pubConsent;
      return this;
    }
    @Override
    public LocalIdentity build() {
      // Collects the name of every unset required property so that one exception lists all of
      // them. For example, with aId and pubConsent unset the message is "Missing required
      // properties: aId pubConsent". uId is not checked because it is optional.
      String missing = "";
      if (aId == null) {
        missing += " aId";
      }
      if (dId == null) {
        missing += " dId";
      }
      if (pubConsent == null) {
        missing += " pubConsent";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_LocalIdentity(
          this.uId,
          this.aId,
          this.dId,
          this.pubConsent);
    }
  }

}
