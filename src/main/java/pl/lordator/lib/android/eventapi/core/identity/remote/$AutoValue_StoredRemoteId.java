/*
 * Holds the four persisted properties of a stored remote id (save time, lifetime, value and name)
 * as an immutable value object with a builder. The constructor and each builder setter reject
 * null, so every instance has all four fields set. equals, hashCode and toString read those fields
 * directly. The concrete subclass in AutoValue_StoredRemoteId adds the Moshi adapter that turns
 * these objects into JSON and back.
 */
package pl.lordator.lib.android.eventapi.core.identity.remote;

import com.squareup.moshi.Json;

abstract class $AutoValue_StoredRemoteId extends StoredRemoteId {

  private final Long savedAt;
  private final Long lifetime;
  private final String value;
  private final String name;

  /**
   * The null checks run in field order, so when several arguments are null the exception names the
   * first of savedAt, lifetime, value and name.
   */
  $AutoValue_StoredRemoteId(
      Long savedAt,
      Long lifetime,
      String value,
      String name) {
    if (savedAt == null) {
      throw new NullPointerException("Null savedAt");
    }
    this.savedAt = savedAt;
    if (lifetime == null) {
      throw new NullPointerException("Null lifetime");
    }
    this.lifetime = lifetime;
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  /**
   * These names match the literal keys that the subclass adapter writes and reads, so renaming one
   * side means changing the other.
   */
  @Json(name = "savedAt")
  @Override
  public Long savedAt() {
    return savedAt;
  }

  @Json(name = "lifetime")
  @Override
  public Long lifetime() {
    return lifetime;
  }

  @Json(name = "value")
  @Override
  public String value() {
    return value;
  }

  @Json(name = "name")
  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "StoredRemoteId{"
        + "savedAt=" + savedAt + ", "
        + "lifetime=" + lifetime + ", "
        + "value=" + value + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any StoredRemoteId qualifies and is compared through its accessors, so equality does not
    // depend on the concrete class. savedAt takes part, so two ids with the same name and value
    // that were saved at different times are unequal.
    if (o instanceof StoredRemoteId) {
      StoredRemoteId that = (StoredRemoteId) o;
      return (this.savedAt.equals(that.savedAt()))
           && (this.lifetime.equals(that.lifetime()))
           && (this.value.equals(that.value()))
           && (this.name.equals(that.name()));
    }
    return false;
  }

  /**
   * Multiplies by 1000003 and XORs in each field hash in turn, so field order affects the result;
   * starting from h = 1, the first step gives 1000003 ^ savedAt.hashCode().
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= savedAt.hashCode();
    h$ *= 1000003;
    h$ ^= lifetime.hashCode();
    h$ *= 1000003;
    h$ ^= value.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    return h$;
  }

  /**
   * A mutable builder whose setters fail at once on null; build then checks that all four
   * properties were set.
   */
  static final class Builder extends StoredRemoteId.Builder {
    private Long savedAt;
    private Long lifetime;
    private String value;
    private String name;
    Builder() {
    }
    @Override
    public StoredRemoteId.Builder savedAt(Long savedAt) {
      if (savedAt == null) {
        throw new NullPointerException("Null savedAt");
      }
      this.savedAt = savedAt;
      return this;
    }
    @Override
    public StoredRemoteId.Builder lifetime(Long lifetime) {
      if (lifetime == null) {
        throw new NullPointerException("Null lifetime");
      }
      this.lifetime = lifetime;
      return this;
    }
    @Override
    public StoredRemoteId.Builder value(String value) {
      if (value == null) {
        throw new NullPointerException("Null value");
      }
      this.value = value;
      return this;
    }
    @Override
    public StoredRemoteId.Builder name(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public StoredRemoteId build() {
      // Each unset property appends its name, so a builder with only savedAt and name set fails
      // with "Missing required properties: lifetime value".
      String missing = "";
      if (savedAt == null) {
        missing += " savedAt";
      }
      if (lifetime == null) {
        missing += " lifetime";
      }
      if (value == null) {
        missing += " value";
      }
      if (name == null) {
        missing += " name";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StoredRemoteId(
          savedAt,
          lifetime,
          value,
          name);
    }
  }

}
