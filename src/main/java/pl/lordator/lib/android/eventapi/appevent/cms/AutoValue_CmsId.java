/*
 * An immutable CmsId with four required fields and two optional ones, pageNumber and parentId. Its
 * nested Builder rejects null in the required setters at once, and build() reports every required
 * field that was never set. Equality and hashing accept null only for the optional fields. The
 * text form comes from CmsId.toString, which this class does not override.
 */
package pl.lordator.lib.android.eventapi.appevent.cms;

final class AutoValue_CmsId extends CmsId {

  /**
   * The first four fields are non-null once built, which is why equals and hashCode call methods
   * on them without null checks; pageNumber and parentId may be null.
   */
  private final String cms;
  private final String publicationId;
  private final Integer portal;
  private final String publicationType;
  private final Integer pageNumber;
  private final String parentId;

  private AutoValue_CmsId(
      String cms,
      String publicationId,
      Integer portal,
      String publicationType,
      Integer pageNumber,
      String parentId) {
    this.cms = cms;
    this.publicationId = publicationId;
    this.portal = portal;
    this.publicationType = publicationType;
    this.pageNumber = pageNumber;
    this.parentId = parentId;
  }

  @Override
  String cms() {
    return cms;
  }

  @Override
  String publicationId() {
    return publicationId;
  }

  @Override
  Integer portal() {
    return portal;
  }

  @Override
  String publicationType() {
    return publicationType;
  }

  @Override
  Integer pageNumber() {
    return pageNumber;
  }

  @Override
  String parentId() {
    return parentId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CmsId) {
      CmsId that = (CmsId) o;
      // Any CmsId with equal fields matches, including other subclasses; the optional fields match
      // when both are null or both are equal.
      return (this.cms.equals(that.cms()))
           && (this.publicationId.equals(that.publicationId()))
           && (this.portal.equals(that.portal()))
           && (this.publicationType.equals(that.publicationType()))
           && ((this.pageNumber == null) ? (that.pageNumber() == null) : this.pageNumber.equals(that.pageNumber()))
           && ((this.parentId == null) ? (that.parentId() == null) : this.parentId.equals(that.parentId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing, and a null optional field
    // contributes 0, so equal objects get equal hashes as equals requires.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= cms.hashCode();
    h$ *= 1000003;
    h$ ^= publicationId.hashCode();
    h$ *= 1000003;
    h$ ^= portal.hashCode();
    h$ *= 1000003;
    h$ ^= publicationType.hashCode();
    h$ *= 1000003;
    h$ ^= (pageNumber == null) ? 0 : pageNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (parentId == null) ? 0 : parentId.hashCode();
    return h$;
  }

  static final class Builder extends CmsId.Builder {
    /**
     * These stay null until their setters run, and build() uses null to detect unset required
     * fields.
     */
    private String cms;
    private String publicationId;
    private Integer portal;
    private String publicationType;
    private Integer pageNumber;
    private String parentId;
    Builder() {
    }
    /**
     * Protected, so code outside the package and its subclasses sets cms and portal through
     * CmsId.builder(cms, portal).
     */
    @Override
    protected CmsId.Builder cms(String cms) {
      if (cms == null) {
        throw new NullPointerException("Null cms");
      }
      this.cms = cms;
      return this;
    }
    @Override
    public CmsId.Builder publicationId(String publicationId) {
      if (publicationId == null) {
        throw new NullPointerException("Null publicationId");
      }
      this.publicationId = publicationId;
      return this;
    }
    @Override
    protected CmsId.Builder portal(Integer portal) {
      if (portal == null) {
        throw new NullPointerException("Null portal");
      }
      this.portal = portal;
      return this;
    }
    @Override
    public CmsId.Builder publicationType(String publicationType) {
      if (publicationType == null) {
        throw new NullPointerException("Null publicationType");
      }
      this.publicationType = publicationType;
      return this;
    }
    /**
     * Optional: null is accepted and replaces any earlier value.
     */
    @Override
    public CmsId.Builder pageNumber(Integer pageNumber) {
      this.pageNumber = pageNumber;
      return this;
    }
    @Override
    public CmsId.Builder parentId(String parentId) {
      this.parentId = parentId;
      return this;
    }
    @Override
    public CmsId build() {
      // Collects the names of all unset required fields; for example, giving only cms and portal
      // yields "Missing required properties: publicationId publicationType".
      String missing = "";
      if (cms == null) {
        missing += " cms";
      }
      if (publicationId == null) {
        missing += " publicationId";
      }
      if (portal == null) {
        missing += " portal";
      }
      if (publicationType == null) {
        missing += " publicationType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CmsId(
          cms,
          publicationId,
          portal,
          publicationType,
          pageNumber,
          parentId);
    }
  }

}
