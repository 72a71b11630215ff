package pl.lordator.fidget.ocdn.enums;

/**
 * Type for image format (file extension) of OCDN images.
 */
public enum ImageFormat {

    PNG("png"),

    JPG("jpg"),

    JPEG("jpeg"),

    GIF("gif");

    private final String extension;

    ImageFormat(String extension) {
        this.extension = extension;
    }

    /**
     * Case is ignored; an unknown extension gives the default PNG.
     */
    public static ImageFormat getByExtension(String extension) {
        for (ImageFormat format : values()) {
            if (format.extension.equalsIgnoreCase(extension)) {
                return format;
            }
        }
        return PNG;
    }

    @Override
    public final String toString() {
        return extension;
    }
}
