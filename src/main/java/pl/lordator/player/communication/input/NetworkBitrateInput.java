/*
 * Holds the fixed address of a test image that NetworkBitrateMethod downloads to measure bitrate.
 */
package pl.lordator.player.communication.input;

public class NetworkBitrateInput {
    private final String url;

    public NetworkBitrateInput() {
        url = "http://cdn.example/static/mvpplayer/images/test.jpg";
    }

    public String getUrl() {
        return url;
    }
}
