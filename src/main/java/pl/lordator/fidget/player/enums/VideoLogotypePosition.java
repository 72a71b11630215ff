package pl.lordator.fidget.player.enums;

/*
 * Enum describing video logo position.
 *
 * Logos are located on a 2x3 grid. Placement is described by vertical and horizontal variables:
 * - vertical is 0 (TOP) or 1 (BOTTOM)
 * - horizontal is 0 (LEFT), 0.5 (CENTER) or 1 (RIGHT)
 */

public enum VideoLogotypePosition {

    /**
     * v = 0 and h = 0
     */

    TOP_LEFT(0, 0),

    /**
     * v = 0 and h = 1
     */

    TOP_RIGHT(0, 1),

    /**
     * v = 0 and h = 0.5
     */

    TOP_CENTER(0, 0.5),

    /**
     * v = 1 and h = 0
     */

    BOTTOM_LEFT(1, 0),

    /**
     * v = 1 and h = 1
     */

    BOTTOM_RIGHT(1, 1),

    /**
     * v = 1 and h = 0.5
     */

    BOTTOM_CENTER(1, 0.5),

    /**
     * The -1 vertical value marks this constant and is what toString checks for.
     */
    UNKNOWN(-1, -1);

    private final double vertical;

    private final double horizontal;

    VideoLogotypePosition(final double vertical, final double horizontal) {
        this.vertical = vertical;
        this.horizontal = horizontal;
    }

    /**
     * @param vertical Vertical position - value from API. Either 0 or 1.
     * @param horizontal Horizontal position - value from API. 0, 0.5 or 1.
     *
     * @return true if this values are same as internal value of specified enum, false otherwise.
     */

    public final boolean equalsValue(final int vertical, final int horizontal) {
        return horizontal == this.horizontal && vertical == this.vertical;
    }

    @Override
    public final String toString() {
        // Only UNKNOWN has vertical -1.
        if (this.vertical == -1) {
            return "UNKNOWN";
        }

        final StringBuilder builder = new StringBuilder();

        // Any vertical other than 0 is printed as BOTTOM, and any horizontal other than 0 or 0.5
        // as RIGHT.
        builder.append(this.vertical == 0 ? "TOP" : "BOTTOM");
        builder.append("-");
        builder.append(this.horizontal == 0 ? "LEFT" : this.horizontal == 0.5 ? "CENTER" : "RIGHT");

        return builder.toString();
    }

    /**
     * Any vertical other than 0, including -1, selects the bottom row.
     */
    public static VideoLogotypePosition valueOf(double vertical, double horizontal) {

        VideoLogotypePosition ret;

        if (vertical == 0) {

            // Doubling maps 0, 0.5 and 1 to cases 0, 1 and 2. The cast truncates toward zero, so
            // 0.7 becomes 1 (CENTER) and 0.4 becomes 0 (LEFT).
            switch ((int) (horizontal * 2)) {
                case 0:
                    ret = TOP_LEFT;
                    break;
                case 1:
                    ret = TOP_CENTER;
                    break;
                case 2:
                    ret = TOP_RIGHT;
                    break;
                default:
                    ret = UNKNOWN;
            }

        } else {
            switch ((int) (horizontal * 2)) {
                case 0:
                    ret = BOTTOM_LEFT;
                    break;
                case 1:
                    ret = BOTTOM_CENTER;
                    break;
                case 2:
                    ret = BOTTOM_RIGHT;
                    break;
                default:
                    // Horizontal values of 1.5 or more, or -0.5 or less, fall here.
                    ret = UNKNOWN;
            }
        }

        return ret;
    }
}
