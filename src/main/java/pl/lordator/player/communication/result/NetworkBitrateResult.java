/*
 * Holds a transfer rate in kilobits per second (1024 bits each), computed once from a byte count
 * and elapsed milliseconds; UNKNOWN reports zero.
 */
package pl.lordator.player.communication.result;

public class NetworkBitrateResult {

    public static final NetworkBitrateResult UNKNOWN = new NetworkBitrateResult();

    private final int kilobitsPerSecond;

    private NetworkBitrateResult(int octets, long millis) {
        // Example: 128000 octets in 1000 ms gives 1024000 / 1.0 / 1024 = 1000; the cast truncates
        // any fraction toward zero.
        this.kilobitsPerSecond = (int) ((octets * 8 / (millis / 1000f)) / 1024);
    }

    private NetworkBitrateResult() {
        this.kilobitsPerSecond = 0;
    }

    public static NetworkBitrateResult create(int octets, long millis) {
        return new NetworkBitrateResult(octets, millis);
    }

    public int getKilobitsPerSecond() {
        return kilobitsPerSecond;
    }

}
