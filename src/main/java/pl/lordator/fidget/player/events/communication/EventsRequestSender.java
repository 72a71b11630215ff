/*
 * A RequestSender that applies a chosen HTTP method, an optional cookie carrying the events API
 * id, and an optional UTF-8 body. It does this in setupRequest after the base setup has run. The
 * setters must be called before setupRequest runs to take effect.
 */
package pl.lordator.fidget.player.events.communication;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import pl.lordator.fidget.common.communication.HttpRequest;
import pl.lordator.fidget.common.communication.RequestSender;
import pl.lordator.fidget.common.utils.FidgetUtils;

public class EventsRequestSender extends RequestSender {

    private final String method;
    private String eventsApiUuid;
    private String jsonParams;

    public EventsRequestSender(String method) {
        this.method = method;
    }

    public void setEventsApiUuid(String eventsApiUuid) {
        this.eventsApiUuid = eventsApiUuid;
    }

    public void setJsonParams(String jsonParams) {
        this.jsonParams = jsonParams;
    }

    @Override
    protected void setupRequest(HttpRequest httpRequest) throws IOException {
        super.setupRequest(httpRequest);
        httpRequest.setMethod(method);

        // A null or empty id sends no Cookie header at all.
        if (isNotEmpty(eventsApiUuid)) {
            httpRequest.setHeader("Cookie", "ea_uuid=" + eventsApiUuid);
        }

        // GET senders never receive JSON params, so they open no body stream.
        if (isNotEmpty(jsonParams)) {
            OutputStream outputStream = httpRequest.createRequestBodyStream();
            OutputStreamWriter writer = new OutputStreamWriter(outputStream, FidgetUtils.UTF_8);
            writer.write(jsonParams);

            // Closing the writer flushes its buffered characters into the body stream; without it,
            // part or all of the JSON could be lost.
            writer.close();
            outputStream.close();
        }
    }

    private boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
