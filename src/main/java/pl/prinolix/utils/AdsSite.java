package pl.prinolix.utils;

/**
 * The app's ads site: the target the player and the Cast receiver put in front of an ad area, and
 * the site name the privacy form shows.
 */
public class AdsSite {

    private static final String TARGET = "prinolix.pl";

    public static String getTarget() {
        return TARGET;
    }
}
