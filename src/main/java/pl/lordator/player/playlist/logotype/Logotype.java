/*
 * Converts one backend logotype entry, together with its kind and the clip length, into the
 * player's own model: an image URL built at default size, local type and position enum values, and
 * a timing window. Kinds or positions without a matching case become UNKNOWN. A zero duration is
 * stretched to the end of the clip, and only the PRODUCT_PLACEMENT kind is flagged to appear at
 * start.
 */
package pl.lordator.player.playlist.logotype;

import pl.lordator.fidget.ocdn.builder.OcdnImageUrlBuilder;
import pl.lordator.fidget.ocdn.enums.ImageSize;
import pl.lordator.fidget.player.enums.VideoLogotypePosition;
import pl.lordator.fidget.player.enums.VideoLogotypeType;
import pl.lordator.fidget.player.model.video.VideoLogotype;

public class Logotype {
    public enum Type {
        PROVIDER_LOGO,
        RATING_ICON,
        PRODUCT_PLACEMENT,
        PRODUCT_PLACEMENT_FINAL,
        UNKNOWN
    }

    public enum Position {
        TOP_LEFT,
        TOP_RIGHT,
        TOP_CENTER,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        BOTTOM_CENTER,
        UNKNOWN
    }

    /**
     * Built from the entry's image name with ImageSize.DEFAULT, so every logotype asks for the
     * same size.
     */
    private String url;
    private Type type;
    private Position position;

    /**
     * Taken from the entry's time and subtracted from the clip length when duration is zero, so
     * both are treated as being in one unit.
     */
    private int showTime;
    private int duration;
    private boolean showOnStart;

    /**
     * The length argument is used only to fill in a zero duration.
     */
    public Logotype(VideoLogotypeType type, VideoLogotype logotype, int length) {
        url = new OcdnImageUrlBuilder(logotype.getImageName())
                .withSize(ImageSize.DEFAULT)
                .build();

        // Each known backend kind maps to the local constant of the same name; any other constant
        // falls to UNKNOWN, while a null kind throws NullPointerException at the switch.
        switch (type) {
            case PROVIDER_LOGO:
                this.type = Type.PROVIDER_LOGO;
                break;
            case RATING_ICON:
                this.type = Type.RATING_ICON;
                break;
            case PRODUCT_PLACEMENT:
                this.type = Type.PRODUCT_PLACEMENT;
                break;
            case PRODUCT_PLACEMENT_FINAL:
                this.type = Type.PRODUCT_PLACEMENT_FINAL;
                break;
            default:
                this.type = Type.UNKNOWN;
        }

        VideoLogotypePosition logotypePosition = logotype.getPosition();
        switch (logotypePosition) {
            case TOP_LEFT:
                this.position = Position.TOP_LEFT;
                break;
            case TOP_RIGHT:
                this.position = Position.TOP_RIGHT;
                break;
            case TOP_CENTER:
                this.position = Position.TOP_CENTER;
                break;
            case BOTTOM_LEFT:
                this.position = Position.BOTTOM_LEFT;
                break;
            case BOTTOM_RIGHT:
                this.position = Position.BOTTOM_RIGHT;
                break;
            case BOTTOM_CENTER:
                this.position = Position.BOTTOM_CENTER;
                break;
            default:
                this.position = Position.UNKNOWN;
        }

        this.showTime = logotype.getTime();
        this.duration = logotype.getDuration();

        // Zero means the logotype stays until the clip ends: time 10, duration 0 and length 60
        // give a duration of 50; a time beyond the length gives a negative value.
        if(this.duration == 0) {
            this.duration = length - this.showTime;
        }

        // PRODUCT_PLACEMENT_FINAL is not flagged, and every other kind keeps the field's default
        // of false.
        if (Type.PRODUCT_PLACEMENT.equals(this.type)) {
            this.showOnStart = true;
        }
    }

    public String getUrl() {
        return url;
    }

    public Type getType() {
        return type;
    }

    public Position getPosition() {
        return position;
    }

    public int getShowTime() {
        return showTime;
    }

    public int getDuration() {
        return duration;
    }

    public boolean shouldShowOnStart() {
        return showOnStart;
    }
}
