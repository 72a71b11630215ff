package pl.lordator.fidget.common.communication;

/**
 * Result of a request: the body of the successful attempt, or the error of the last failed one.
 */
public class ByteResponse {
    private byte[] bytes;
    private RequestSender.RequestError error;

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * A body clears the error that an earlier failed attempt left.
     */
    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
        this.error = null;
    }

    public RequestSender.RequestError getError() {
        return error;
    }

    public void setError(RequestSender.RequestError error) {
        this.error = error;
    }
}
