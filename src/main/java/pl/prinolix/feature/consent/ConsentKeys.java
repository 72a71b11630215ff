/*
 * String keys for consent state in shared preferences and for the URL extra passed to
 * WebViewActivity. The value() method returns the raw key string.
 */
package pl.prinolix.feature.consent;

public enum ConsentKeys {

    // shared preferences keys
    FIRST_RUN("FIRST_RUN"),
    USER_ALLOW_CONSENT("USER_ALLOW_CONSENT"),

    TV("tv"),

    // webview url extra
    URL("url"),
    ;

    String value;

    ConsentKeys(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
