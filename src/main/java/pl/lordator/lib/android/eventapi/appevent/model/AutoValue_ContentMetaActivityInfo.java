/*
 * Immutable value holding a scroll offset and a maximum scroll range, with equality, hashing and
 * text form derived from both ints. Its nested Builder collects the two values as boxed Integers
 * and only constructs an instance once both are present.
 */
package pl.lordator.lib.android.eventapi.appevent.model;

final class AutoValue_ContentMetaActivityInfo extends ContentMetaActivityInfo {

  private final int scrollY;
  private final int maximumScrollRange;

  private AutoValue_ContentMetaActivityInfo(
      int scrollY,
      int maximumScrollRange) {
    this.scrollY = scrollY;
    this.maximumScrollRange = maximumScrollRange;
  }

  @Override
  public int scrollY() {
    return scrollY;
  }

  @Override
  public int maximumScrollRange() {
    return maximumScrollRange;
  }

  @Override
  public String toString() {
    return "ContentMetaActivityInfo{"
        + "scrollY=" + scrollY + ", "
        + "maximumScrollRange=" + maximumScrollRange
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ContentMetaActivityInfo, not only this class, and compares the two values
    // through its accessors.
    if (o instanceof ContentMetaActivityInfo) {
      ContentMetaActivityInfo that = (ContentMetaActivityInfo) o;
      return (this.scrollY == that.scrollY())
           && (this.maximumScrollRange == that.maximumScrollRange());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes both fields by multiplying by 1000003 and then XOR-ing, in field order, so swapping
    // scrollY and maximumScrollRange usually changes the hash; int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= scrollY;
    h$ *= 1000003;
    h$ ^= maximumScrollRange;
    return h$;
  }

  static final class Builder extends ContentMetaActivityInfo.Builder {
    /**
     * Boxed so that null means the property was never set.
     */
    private Integer scrollY;
    private Integer maximumScrollRange;
    @Override
    protected ContentMetaActivityInfo.Builder scrollY(int scrollY) {
      this.scrollY = scrollY;
      return this;
    }
    @Override
    public ContentMetaActivityInfo.Builder maximumScrollRange(int maximumScrollRange) {
      this.maximumScrollRange = maximumScrollRange;
      return this;
    }
    @Override
    public ContentMetaActivityInfo build() {
      // Names of unset properties accumulate here; with neither set, the message ends "Missing
      // required properties: scrollY maximumScrollRange".
      String missing = "";
      if (this.scrollY == null) {
        missing += " scrollY";
      }
      if (this.maximumScrollRange == null) {
        missing += " maximumScrollRange";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ContentMetaActivityInfo(
          this.scrollY,
          this.maximumScrollRange);
    }
  }

}
