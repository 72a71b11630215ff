/*
 * A width and height value, which the providers fill in pixels; builder() returns the concrete
 * builder, whose build() throws unless both are set.
 */
package pl.lordator.lib.android.eventapi.appevent.appState;

public abstract class WindowSize {
  public abstract int width();
  public abstract int height();

  public static WindowSize.Builder builder() {
    return new AutoValue_WindowSize.Builder();
  }

  public abstract static class Builder {
    public abstract Builder width(int width);

    public abstract Builder height(int height);

    public abstract WindowSize build();
  }

}
