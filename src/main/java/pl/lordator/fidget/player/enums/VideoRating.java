package pl.lordator.fidget.player.enums;

/**
 * Enumerator describing video rating. If needed new
 * values can be added, just make sure you know the
 * string value that will be returned from Fidget API.
 */

public enum VideoRating {

    /**
     * All ages allowed to watch.
     */

    RATING_ALL("rating_all"),

    /**
     * For 12+
     */

    RATING_12("rating_12"),

    /**
     * For 16+
     */

    RATING_16("rating_16"),

    /**
     * For 18+
     */

    RATING_18("rating_18");

    private final String value;

    VideoRating(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match with the API string. Null never matches.
     */
    public final boolean equalsValue(final String value) {
        if (value == null) {
            return false;
        }

        return this.value.equals(value);
    }

    @Override
    public final String toString() {
        // Returns the API string, not the constant name.
        return value;
    }

    public final String imageName() {
        switch (value) {
            case "rating_all":
                // The all-ages rating has no image.
                return null;
            case "rating_12":
                return "2f79a67ec66ec304fbe0a22ae437a76d.png";
            case "rating_16":
                return "b4069c12d30e1e0d8e4e746285fc3a10.png";
            case "rating_18":
                return "3edafc9253ecbf9c38264e415bac00ad.png";
            default:
                return null;
        }
    }
}
