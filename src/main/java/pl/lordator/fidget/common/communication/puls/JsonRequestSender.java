/*
 * Sends a JSON body as a POST request. The setters store the path, the X-Onet-App header value and
 * the serialized JSON, and the overridden setupRequest hook applies them to the outgoing
 * HttpRequest. The JSON must be set before setup runs, because a null string cannot be written to
 * the body.
 */
package pl.lordator.fidget.common.communication.puls;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import pl.lordator.fidget.common.communication.HttpRequest;
import pl.lordator.fidget.common.communication.RequestSender;
import pl.lordator.fidget.common.utils.FidgetUtils;

public class JsonRequestSender extends RequestSender {
    private String path;
    private String cOnetApp;
    private String jsonParams;

    public void setPath(String path) {
        this.path = path;
    }

    public void setCOnetApp(String cOnetApp) {
        this.cOnetApp = cOnetApp;
    }

    public void setJsonParams(String jsonParams) {
        this.jsonParams = jsonParams;
    }

    @Override
    protected void setupRequest(HttpRequest request) throws IOException {
        request.setMethod("POST");
        request.setHeader("Path", path);
        request.setHeader("X-Onet-App", cOnetApp);
        OutputStream os = request.createRequestBodyStream();

        OutputStreamWriter outputStreamWriter =
                new OutputStreamWriter(os, FidgetUtils.UTF_8);
        outputStreamWriter.write(jsonParams);
        outputStreamWriter.close();
        os.close();
    }
}
