/*
 * Abstract read-only pair of scroll offset and maximum scroll range, created through a builder
 * that is preset with both values.
 */
package pl.lordator.lib.android.eventapi.appevent.model;

public abstract class ContentMetaActivityInfo {

    /**
     * Both properties are set here, so build() on the returned builder never reports a missing
     * property.
     */
    public static ContentMetaActivityInfo.Builder builder(int scrollY, int maximumScrollRange) {
        return new AutoValue_ContentMetaActivityInfo.Builder()
                .scrollY(scrollY)
                .maximumScrollRange(maximumScrollRange);
    }

    public abstract int scrollY();
    public abstract int maximumScrollRange();


    public static abstract class Builder {

        protected abstract Builder scrollY(int scrollY);
        public abstract Builder maximumScrollRange(int maximumScrollRange);

        public abstract ContentMetaActivityInfo build();

        /**
         * Calls build(), so printing a builder with a property unset throws IllegalStateException.
         */
        @Override
        public String toString() {
            return build().toString();
        }
    }
}
