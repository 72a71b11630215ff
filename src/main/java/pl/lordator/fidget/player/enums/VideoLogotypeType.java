package pl.lordator.fidget.player.enums;

/**
 * Video logotype type. Specifies who is image publisher.
 * There can be images like: provider logo, video rating or product placement.
 */

public enum VideoLogotypeType {

    /**
     * Image is from same source as video itself, like video studio or other. Does NOT apply for product placement.
     */

    PROVIDER_LOGO,

    /**
     * Video rating image.
     */

    RATING_ICON,

    /**
     * Product placement logo.
     */

    PRODUCT_PLACEMENT,

    /**
     * Product placement logo, displayed in final position.
     */

    PRODUCT_PLACEMENT_FINAL

}
