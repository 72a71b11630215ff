/*
 * Wraps one HttpURLConnection for a single request. The constructor opens the connection. The
 * method, headers and any request body must be set before read() connects. read() accepts only a
 * 200 response and returns the whole body as bytes. close() releases both streams and disconnects.
 * After that the connection field is null, so no other method may be called on this instance.
 */
package pl.lordator.fidget.common.communication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public class HttpRequest {
    private HttpURLConnection connection;

    private OutputStream outputStream;
    private InputStream inputStream;

    public HttpRequest(String requestUrl) throws IOException {
        connection = (HttpURLConnection) new URL(requestUrl).openConnection();
        // Timeouts are in milliseconds: up to 15 seconds waiting for data and 5 seconds to
        // connect.
        connection.setReadTimeout(15000);
        connection.setConnectTimeout(5000);
    }

    public void setHeader(String key, String value) {
        connection.setRequestProperty(key, value);
    }

    public void setMethod(String method) throws IOException {
        try {
            connection.setRequestMethod(method);
        } catch (ProtocolException e) {
            // A ProtocolException is wrapped so callers deal with a single IOException type.
            throw new IOException(e);
        }
    }

    public OutputStream createRequestBodyStream() throws IOException {
        // The stream is created once and cached, so repeated calls return the same body stream.
        // setDoOutput has to be set before getOutputStream.
        if (outputStream == null) {
            connection.setDoOutput(true);
            outputStream = connection.getOutputStream();
        }

        return outputStream;
    }

    public byte[] read() throws IOException {
        connection.connect();
        // Only exactly 200 counts as success; any other code, including 201 or 204, throws an
        // IOException that carries the code.
        if (connection.getResponseCode() == 200) {
            inputStream = connection.getInputStream();
            return readFully(inputStream);
        } else {
            throw new IOException("Response code: " + connection.getResponseCode());
        }
    }

    public void close() {
        try {
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }

            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The disconnect runs even when closing a stream threw, because that exception is caught
        // above.
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    /**
     * Copies the stream in chunks of up to 4096 bytes until read returns -1. For example, a
     * 10000-byte body takes at least three reads. The stream is left open here; close() closes it.
     */
    private byte[] readFully(InputStream input) throws IOException {
        byte[] buffer = new byte[4096];

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int read;
        while ((read = input.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, read);
        }

        return byteArrayOutputStream.toByteArray();
    }
}
