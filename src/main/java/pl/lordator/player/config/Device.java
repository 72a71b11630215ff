package pl.lordator.player.config;

/**
 * Device class sent to the video API; toString gives the request value.
 */
public enum Device {
    MOBILE("mobile");

    private final String value;

    Device(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
