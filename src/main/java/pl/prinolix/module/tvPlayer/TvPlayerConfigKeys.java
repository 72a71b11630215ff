/*
 * String keys shared by the TV player bridge for intent extras, event map entries and event names.
 */
package pl.prinolix.module.tvPlayer;

public enum TvPlayerConfigKeys {
    TV_MODULE("tvModule"),
    MOVIE_TIME("movieTime"),
    ON_MOVIE_TIME_CHANGE("onMovieTimeChange"),
    MVP_ID("mvpId");

    String value;

    TvPlayerConfigKeys(String s) {
        value = s;
    }

    public String value() {
        return value;
    }
}
