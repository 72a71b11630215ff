/*
 * Builds a RequestSender for the given URL that makes at most three attempts, with the default GET
 * setup.
 */
package pl.lordator.fidget.common.communication;

public final class RequestSenderFactory {

    public static RequestSender createRequestSender(String url) {
        RequestSender requestSender = new RequestSender();
        requestSender.setRequestUrl(url);
        requestSender.setRepeatRequestNumber(3);
        return requestSender;
    }
}
