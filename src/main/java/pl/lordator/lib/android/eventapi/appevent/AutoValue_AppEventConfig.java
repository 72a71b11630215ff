/*
 * Immutable implementation of AppEventConfig that holds eight settings and comes with a validating
 * builder. Each builder setter rejects null at once. build lists every property still unset in one
 * IllegalStateException before it calls the private constructor. equals compares field by field
 * against any AppEventConfig, and hashCode mixes the same fields in the same order, so equal
 * configs hash alike.
 */
package pl.lordator.lib.android.eventapi.appevent;

final class AutoValue_AppEventConfig extends AppEventConfig {

  private final String tenantId;

  private final String schemaVersion;

  private final String adTarget;

  private final String defaultAdArea;

  private final String cms;

  /**
   * Stored as a primitive int, while the builder keeps an Integer so it can tell "unset" apart
   * from zero.
   */
  private final int portal;

  /**
   * Kept boxed; equals and hashCode call methods on it and rely on the builder having rejected
   * null.
   */
  private final Boolean throwsOnError;

  private final Boolean showLogs;

  private AutoValue_AppEventConfig(
      String tenantId,
      String schemaVersion,
      String adTarget,
      String defaultAdArea,
      String cms,
      int portal,
      Boolean throwsOnError,
      Boolean showLogs) {
    this.tenantId = tenantId;
    this.schemaVersion = schemaVersion;
    this.adTarget = adTarget;
    this.defaultAdArea = defaultAdArea;
    this.cms = cms;
    this.portal = portal;
    this.throwsOnError = throwsOnError;
    this.showLogs = showLogs;
  }

  @Override
  public String tenantId() {
    return tenantId;
  }

  @Override
  public String schemaVersion() {
    return schemaVersion;
  }

  @Override
  public String adTarget() {
    return adTarget;
  }

  @Override
  public String defaultAdArea() {
    return defaultAdArea;
  }

  @Override
  public String cms() {
    return cms;
  }

  @Override
  public int portal() {
    return portal;
  }

  @Override
  public Boolean throwsOnError() {
    return throwsOnError;
  }

  @Override
  public Boolean showLogs() {
    return showLogs;
  }

  @Override
  public String toString() {
    return "AppEventConfig{"
        + "tenantId=" + tenantId + ", "
        + "schemaVersion=" + schemaVersion + ", "
        + "adTarget=" + adTarget + ", "
        + "defaultAdArea=" + defaultAdArea + ", "
        + "cms=" + cms + ", "
        + "portal=" + portal + ", "
        + "throwsOnError=" + throwsOnError + ", "
        + "showLogs=" + showLogs
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AppEventConfig, not only this class, and compares through its accessors.
    if (o instanceof AppEventConfig) {
      AppEventConfig that = (AppEventConfig) o;
      return (this.tenantId.equals(that.tenantId()))
           && (this.schemaVersion.equals(that.schemaVersion()))
           && (this.adTarget.equals(that.adTarget()))
           && (this.defaultAdArea.equals(that.defaultAdArea()))
           && (this.cms.equals(that.cms()))
           && (this.portal == that.portal())
           && (this.throwsOnError.equals(that.throwsOnError()))
           && (this.showLogs.equals(that.showLogs()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field, so field order changes the
    // result; int overflow simply wraps around.
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= tenantId.hashCode();
    h1 *= 1000003;
    h1 ^= schemaVersion.hashCode();
    h1 *= 1000003;
    h1 ^= adTarget.hashCode();
    h1 *= 1000003;
    h1 ^= defaultAdArea.hashCode();
    h1 *= 1000003;
    h1 ^= cms.hashCode();
    h1 *= 1000003;
    // portal is XORed in directly as its own hash.
    h1 ^= portal;
    h1 *= 1000003;
    h1 ^= throwsOnError.hashCode();
    h1 *= 1000003;
    h1 ^= showLogs.hashCode();
    return h1;
  }

  static final class Builder extends AppEventConfig.Builder {
    private String tenantId;
    private String schemaVersion;
    private String adTarget;
    private String defaultAdArea;
    private String cms;
    /**
     * Boxed so that build can detect a portal that was never set.
     */
    private Integer portal;
    private Boolean throwsOnError;
    private Boolean showLogs;
    Builder() {
    }
    @Override
    public AppEventConfig.Builder tenantId(String tenantId) {
      if (tenantId == null) {
        throw new NullPointerException("Null tenantId");
      }
      this.tenantId = tenantId;
      return this;
    }
    public AppEventConfig.Builder schemaVersion(String schemaVersion) {
      if (schemaVersion == null) {
        throw new NullPointerException("Null schemaVersion");
      }
      this.schemaVersion = schemaVersion;
      return this;
    }
    @Override
    public AppEventConfig.Builder adTarget(String adTarget) {
      if (adTarget == null) {
        throw new NullPointerException("Null adTarget");
      }
      this.adTarget = adTarget;
      return this;
    }
    @Override
    public AppEventConfig.Builder defaultAdArea(String defaultAdArea) {
      if (defaultAdArea == null) {
        throw new NullPointerException("Null defaultAdArea");
      }
      this.defaultAdArea = defaultAdArea;
      return this;
    }
    @Override
    public AppEventConfig.Builder cms(String cms) {
      if (cms == null) {
        throw new NullPointerException("Null cms");
      }
      this.cms = cms;
      return this;
    }
    /**
     * No null check is needed, because the int argument is boxed on assignment.
     */
    @Override
    public AppEventConfig.Builder portal(int portal) {
      this.portal = portal;
      return this;
    }
    @Override
    public AppEventConfig.Builder throwsOnError(Boolean throwsOnError) {
      if (throwsOnError == null) {
        throw new NullPointerException("Null throwsOnError");
      }
      this.throwsOnError = throwsOnError;
      return this;
    }
    @Override
    public AppEventConfig.Builder showLogs(Boolean showLogs) {
      if (showLogs == null) {
        throw new NullPointerException("Null showLogs");
      }
      this.showLogs = showLogs;
      return this;
    }
    @Override
    public AppEventConfig build() {
      // Each unset name is appended with a leading space; for example, unset tenantId and cms give
      // "Missing required properties: tenantId cms".
      String missing = "";
      if (this.tenantId == null) {
        missing += " tenantId";
      }
      if (this.schemaVersion == null) {
        missing += " schemaVersion";
      }
      if (this.adTarget == null) {
        missing += " adTarget";
      }
      if (this.defaultAdArea == null) {
        missing += " defaultAdArea";
      }
      if (this.cms == null) {
        missing += " cms";
      }
      if (this.portal == null) {
        missing += " portal";
      }
      if (this.throwsOnError == null) {
        missing += " throwsOnError";
      }
      if (this.showLogs == null) {
        missing += " showLogs";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // portal is unboxed here; the check above has already ruled out null.
      return new AutoValue_AppEventConfig(
          this.tenantId,
          this.schemaVersion,
          this.adTarget,
          this.defaultAdArea,
          this.cms,
          this.portal,
          this.throwsOnError,
          this.showLogs);
    }
  }

}
