/*
 * Sends a request to requestUrl, making up to repeatRequestNumber attempts, and returns the body
 * or the last error kind in a ByteResponse. Each attempt builds a fresh HttpRequest, applies
 * setupRequest and closes the request in finally. Subclasses can override setupRequest to change
 * the method or headers; by default it is GET.
 */
package pl.lordator.fidget.common.communication;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class RequestSender {

    public enum RequestError {TIME_OUT, IO_EXCEPTION}

    protected String requestUrl;
    protected int repeatRequestNumber;

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public int getRepeatRequestNumber() {
        return repeatRequestNumber;
    }

    public void setRepeatRequestNumber(int repeatRequestNumber) {
        this.repeatRequestNumber = repeatRequestNumber;
    }

    protected void setupRequest(HttpRequest request) throws IOException {
        request.setMethod("GET");
    }

    public ByteResponse performRequest() {
        // The post-decrement test runs the loop exactly N times for N above zero. For example, 3
        // gives attempts while the counter is 3, 2 and 1. A value of zero or less makes no attempt
        // and returns an empty response.
        int remainingRepeatsNumber = getRepeatRequestNumber();

        ByteResponse response = new ByteResponse();

        // Retries after timeouts and other I/O errors until a request succeeds
        while (remainingRepeatsNumber-- > 0) {
            HttpRequest httpRequest = null;
            try {
                httpRequest = new HttpRequest(requestUrl);
                setupRequest(httpRequest);

                byte[] bytes = httpRequest.read();
                response.setBytes(bytes);
                // The first successful read ends the loop, so no more attempts are made.
                break;
            } catch (SocketTimeoutException e) {
                response.setError(RequestError.TIME_OUT);
                e.printStackTrace();
                continue;
            } catch (IOException e) {
                response.setError(RequestError.IO_EXCEPTION);
                e.printStackTrace();
            } finally {
                // httpRequest is null when the constructor threw, so only a request that was
                // opened is closed; finally runs on break and continue too.
                if (httpRequest != null) {
                    httpRequest.close();
                }
            }
        }

        return response;
    }
}
