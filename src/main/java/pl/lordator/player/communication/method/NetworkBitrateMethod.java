/*
 * Measures download speed by fetching the test image named by NetworkBitrateInput, counting the
 * bytes read and the elapsed time, and building a NetworkBitrateResult from them. A malformed URL,
 * a non-OK response or any I/O error yields NetworkBitrateResult.UNKNOWN instead of an exception.
 * The connection and stream are released in finally. Both live in fields shared by execute,
 * readDownloadedBytes and release.
 */
package pl.lordator.player.communication.method;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import pl.lordator.player.communication.input.NetworkBitrateInput;
import pl.lordator.player.communication.result.NetworkBitrateResult;

public class NetworkBitrateMethod extends Method<NetworkBitrateInput, NetworkBitrateResult> {
    private static final String TAG = NetworkBitrateMethod.class.getSimpleName();
    private URL url;
    private HttpURLConnection connection = null;
    private long startTimeMs2;
    private InputStream inputStream = null;

    @Override
    protected NetworkBitrateResult execute(NetworkBitrateInput input) throws IOException {
        try {
            url = new URL(input.getUrl());
        } catch (MalformedURLException mue) {
            Log.e(TAG, "", mue);
            return NetworkBitrateResult.UNKNOWN;
        }
        try{
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // A non-OK status is thrown here and caught just below, so it also ends as
                // UNKNOWN.
                throw new IOException(String.format("Response Code: %s", connection.getResponseCode()));
            }
            inputStream = connection.getInputStream();
            // Timing starts only after the response headers arrive, so connection setup is not
            // part of the measured time.
            startTimeMs2 = SystemClock.elapsedRealtime();
            int downloadedBytes = readDownloadedBytes();
            // For example, 200000 bytes read in 1000 ms are passed as (200000, 1000) to create.
            return NetworkBitrateResult.create(downloadedBytes, SystemClock.elapsedRealtime() - startTimeMs2);
        } catch (IOException e) {
            Log.e(TAG, "", e);
        } finally {
            release();
        }
        return NetworkBitrateResult.UNKNOWN;
    }

    private int readDownloadedBytes() throws IOException {
        int bytesRead = 0;
        byte data[] = new byte[4096];
        int count;
        // Reads in 4096-byte chunks until end of stream, a thread interrupt, or 5000 ms since
        // timing began, so a slow link yields a partial count. The check runs after each chunk, so
        // the last chunk can finish slightly past 5 s.
        while ((count = inputStream.read(data)) != -1) {
            bytesRead += count;
            long requestTimeout = SystemClock.elapsedRealtime() - startTimeMs2;
            if (Thread.interrupted() || requestTimeout >= 5000) {
                break;
            }
        }
        return bytesRead;
    }

    /**
     * Fields are nulled after closing so a repeated release skips them. An error while closing the
     * stream is ignored so the connection still gets disconnected.
     */
    private void release() {
        try {
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
        } catch (IOException ioe) {
            //ignore
        }
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
