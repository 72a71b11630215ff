/*
 * Tracks whether content is loading, loaded or failed, as one of three string constants; every new
 * instance starts in LOADING.
 */
package pl.lordator.android.privacy.internal.model;

public class State {

    /**
     * The value is "LOADED", not "CONTENT", so getCurrent and toString report LOADED after
     * content() runs.
     */
    public static final String CONTENT = "LOADED";
    public static final String ERROR = "ERROR";
    public static final String LOADING = "LOADING";

    private String current = LOADING;

    public State() {
    }

    public String getCurrent() {
        return current;
    }

    public boolean isLoading() {
        return LOADING.equals(current);
    }

    public boolean isLoaded() {
        return CONTENT.equals(current);
    }

    public boolean isError() {
        return ERROR.equals(current);
    }

    @Override
    public String toString() {
        return "Current state is: " + current;
    }

    public void loading() {
        current = LOADING;
    }

    public void content() {
        current = CONTENT;
    }

    public void error() {
        current = ERROR;
    }
}
