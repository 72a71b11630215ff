package pl.lordator.fidget.player.enums;

public enum VideoClipType {

    BUMPER,
    WIDEO,
    UNKNOWN;

    /**
     * Method is used to safely convert android strings into {@link VideoClipType}
     *
     * @param string String from android side
     *
     * @return Video clip type. If there was some problem, then returns VideoClipType.UNKNOWN
     *
     */

    public static VideoClipType videoClipTypeOfString(String string) {
        VideoClipType result;
        try {
            // Matching ignores case, so "wideo" gives WIDEO; the string "unknown" also maps to
            // UNKNOWN.
            result = VideoClipType.valueOf(string.toUpperCase());
        } catch (IllegalArgumentException ia) {
            result = VideoClipType.UNKNOWN;
        } catch (NullPointerException np) {
            result = VideoClipType.UNKNOWN;
        }

        return result;
    }
}
