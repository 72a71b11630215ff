/*
 * An immutable WindowSize holding two ints, with equality, hashing and text form based on its
 * values. Its nested Builder collects both dimensions and refuses to build until each one has been
 * set.
 */
package pl.lordator.lib.android.eventapi.appevent.appState;

final class AutoValue_WindowSize extends WindowSize {

  private final int width;
  private final int height;

  private AutoValue_WindowSize(
      int width,
      int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public int width() {
    return width;
  }

  @Override
  public int height() {
    return height;
  }

  @Override
  public String toString() {
    return "WindowSize{"
        + "width=" + width + ", "
        + "height=" + height
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any WindowSize through its accessors, so another subclass with the same
    // width and height counts as equal.
    if (o instanceof WindowSize) {
      WindowSize that = (WindowSize) o;
      return (this.width == that.width())
           && (this.height == that.height());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes in each field in turn by multiplying by 1000003 and then XOR-ing, so field order
    // matters and swapping width and height generally changes the hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= width;
    h$ *= 1000003;
    h$ ^= height;
    return h$;
  }

  static final class Builder extends WindowSize.Builder {
    /**
     * These are boxed so that null marks a dimension that was never set; build() lists each such
     * name in its exception, for example " width height" when neither was given.
     */
    private Integer width;
    private Integer height;
    Builder() {
    }
    @Override
    public WindowSize.Builder width(int width) {
      this.width = width;
      return this;
    }
    @Override
    public WindowSize.Builder height(int height) {
      this.height = height;
      return this;
    }
    @Override
    public WindowSize build() {
      String missing = "";
      if (width == null) {
        missing += " width";
      }
      if (height == null) {
        missing += " height";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_WindowSize(
          width,
          height);
    }
  }

}
