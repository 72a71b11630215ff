package pl.lordator.player.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Gives info about system navigation bar.
 */
public class NavigationBarInfo {

    private Resources resources;

    public NavigationBarInfo(Context context) {
        this.resources = context.getResources();
    }

    public int getNavigationBarSize() {
        if (!isNavigationBarPresent()) {
            return 0;
        }
        // Portrait and landscape use separate system dimension names.
        String name =
                resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                        "navigation_bar_height" :
                        "navigation_bar_height_landscape";
        // getIdentifier returns 0 when the framework lacks the resource, and that is reported as
        // size 0.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ?
                resources.getDimensionPixelSize(id) :
                0;
    }

    /**
     * Navigation bars on the smartphones and TVs behave in a bit different way.
     *
     * @return true if running on smartphone device
     */
    public boolean isSmartphone() {
        // A smallest width under 600dp counts as a smartphone.
        return resources.getConfiguration().smallestScreenWidthDp < 600;
    }

    private boolean isNavigationBarPresent() {
        // A missing config resource is treated as no navigation bar.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

}
