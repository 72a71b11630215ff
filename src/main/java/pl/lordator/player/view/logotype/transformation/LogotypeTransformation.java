/*
 * Picks a bitmap scaling strategy for a logotype from its type and stores the screen size each
 * strategy scales against. The static factory maps rating icons, provider logos and both product
 * placement types to their subclasses, and everything else to the pass-through.
 * getTransformationName joins the subclass name with the screen dimensions, e.g.
 * "rating_1080_1920", so strategies built for different screen sizes get different names.
 */
package pl.lordator.player.view.logotype.transformation;

import pl.lordator.player.playlist.logotype.Logotype;
import pl.lordator.player.util.image.ImageTransformation;

public abstract class LogotypeTransformation implements ImageTransformation {
    private final int screenWidth;
    private final int screenHeight;

    /**
     * equals is called on the constant, so a null type from getType falls through to the
     * pass-through instead of throwing.
     */
    public static ImageTransformation createTransformation(final Logotype logotype, final int screenWidth, final int screenHeight) {
        if (Logotype.Type.RATING_ICON.equals(logotype.getType())) {
            return new RatingTransformation(screenWidth, screenHeight);
        } else if (Logotype.Type.PROVIDER_LOGO.equals(logotype.getType())) {
            return new ProviderTransformation(screenWidth, screenHeight);
        } else if (Logotype.Type.PRODUCT_PLACEMENT.equals(logotype.getType())
                || Logotype.Type.PRODUCT_PLACEMENT_FINAL.equals(logotype.getType())) {
            return new ProductPlacementTransformation(screenWidth, screenHeight);
        } else {
            return new EmptyTransformation(screenWidth, screenHeight);
        }
    }

    @Override
    public String getTransformationName() {
        return String.format("%s_%s_%s", getName(), getScreenWidth(), getScreenHeight());
    }

    protected int getScreenWidth() {
        return screenWidth;
    }

    protected int getScreenHeight() {
        return screenHeight;
    }

    protected LogotypeTransformation(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    protected abstract String getName();
}
