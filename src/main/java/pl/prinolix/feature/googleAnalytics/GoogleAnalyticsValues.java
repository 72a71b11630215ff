/*
 * String constants for analytics events and intent extras, each returning its text from value().
 * In NotificationCallableFactory, NOTIFICATION is both the event category and an intent extra key,
 * NOTIFICATION_RECEIVE is the event action, TITLE is an extra key, and DISABLED and CRASH are
 * event labels.
 */
package pl.prinolix.feature.googleAnalytics;

public enum GoogleAnalyticsValues {

    SPLASH_SCREEN("SplashScreen"),
    NOTIFICATION("notification"),
    NOTIFICATION_OPEN("notification_open"),
    NOTIFICATION_RECEIVE("notification_receive"),
    CRASH("crash"),
    DISABLED("disabled"),
    TITLE("title"),
    CHROME_CAST("chrome_cast"),
    OPENED_SCREEN("opened_screen"),

    //CONTROL SCREEN
    LOAD_MOVIE("load_movie"),
    ERROR("error"),
    START_PLAYING("start_playing"),
    OPENED_CONTROL_SCREEN("opened_control_screen"),

    //INDEXING - GLOBAL SEARCH
    GLOBAL_SEARCH("global_search"),
    RECOMMENDATION("recommendation"),
    OPENED_FROM_RECOMMENDATION("movie_opened_from_recommendation"),
    MOVIE_FOUND("movie_found"),
    MOVIE_OPENED_FROM_IN_APP_SEARCH("movie_opened_from_in_app_search"),
    MOVIE_OPENED_FROM_GLOBAL_SEARCH("movie_opened_from_global_search"),

    //CONSENT
    CONSENTS("consents"),
    ACCEPT("accept"),
    DENY("deny");

    String value;

    GoogleAnalyticsValues(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }
}
