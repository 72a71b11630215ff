/*
 * Groups value enums and string formatters for app event fields.
 */
package pl.lordator.lib.android.eventapi.appevent;

public class AppEventFields {

    public enum FocusSubtype {
        HAS_FOCUS("has_focus"),
        GOT_FOCUS("got_focus");
        String value;

        FocusSubtype(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Encodes connection state as "1" or "0" via getValue.
     */
    public enum WifiState {
        WIFI_CONNECTED("1"),
        WIFI_DISCONNECTED("0");
        String value;

        WifiState(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Formats width x height, appending the pixel ratio when present: 1080, 1920, 2 gives
     * "1080x1920x2", and a null ratio gives "1080x1920".
     */
    public static String screenResolution(Integer width, Integer height, Integer devicePixelRatio) {
        StringBuilder builder = new StringBuilder(String.format("%dx%d", width, height));
        if (devicePixelRatio != null) {
            builder.append("x");
            builder.append(devicePixelRatio.toString());
        }
        return builder.toString();
    }

    /**
     * Same WIDTHxHEIGHT format without a ratio, e.g. 360, 640 gives "360x640".
     */
    public static String applicationWindowSize(Integer width, Integer height) {
        return String.format("%dx%d", width, height);
    }

}
