/*
 * An identifier serialized as a comma-separated line starting with PV. It is built through a
 * builder that fixes cms and portal up front and leaves the remaining fields to the caller.
 */
package pl.lordator.lib.android.eventapi.appevent.cms;

/**
 * Sample:
 * PV,cms1,issue-1,1,article,2,rel
 * PV,cms2,issue-2,2,article
 *
 * The parent ID is only appended when a page number is set.
 */
public abstract class CmsId {

  /**
   * Both arguments are required; a null for either one throws NullPointerException right away,
   * before build() is reached.
   */
  public static CmsId.Builder builder(String cms, Integer portal) {
    return new AutoValue_CmsId.Builder()
        .cms(cms)
        .portal(portal);
  }

  abstract String cms();

  abstract String publicationId();

  abstract Integer portal();

  abstract String publicationType();

  abstract Integer pageNumber();

  abstract String parentId();


  @Override
  public String toString() {
    String cmsIdString = "PV,"
        + cms() + ","
        + publicationId() + ","
        + portal() + ","
        + publicationType();
    // Example: cms2, issue-2, portal 2 and article, with parentId rel but no pageNumber, still
    // prints PV,cms2,issue-2,2,article.
    if (pageNumber() != null) {
      cmsIdString = cmsIdString + "," + pageNumber();
      if (parentId() != null) {
        cmsIdString = cmsIdString + "," + parentId();
      }
    }
    return cmsIdString;
  }

  public abstract static class Builder {
    protected abstract Builder cms(String cms);

    public abstract Builder publicationId(String objectId);

    protected abstract Builder portal(Integer portal);

    public abstract Builder publicationType(String objectType);

    public abstract Builder pageNumber(Integer pageNumber);

    public abstract Builder parentId(String parentId);

    public abstract CmsId build();

    /**
     * Builds a fresh CmsId just to render it, so this throws IllegalStateException while any
     * required field is unset.
     */
    @Override
    public String toString() {
      return build().toString();
    }
  }
}
