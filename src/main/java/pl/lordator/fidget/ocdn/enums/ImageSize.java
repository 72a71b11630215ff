package pl.lordator.fidget.ocdn.enums;

/**
 * Type for image size parameter for OCDN images.
 */
public enum ImageSize {

    DEFAULT(0),

    _50PX(1),

    _75PX(2),

    _80PX(23),

    _100PX(3),

    _150PX(4),

    _640PX(35);

    private final int sizeId;

    ImageSize(int sizeId) {
        this.sizeId = sizeId;
    }

    @Override
    public final String toString() {
        return Integer.toString(sizeId);
    }
}
