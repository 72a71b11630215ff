package pl.lordator.fidget.common.providers;

import pl.lordator.fidget.common.communication.ByteResponse;
import pl.lordator.fidget.common.communication.RequestSender;
import pl.lordator.fidget.common.configuration.BaseConfiguration;
import pl.lordator.fidget.common.interpreters.ResponseInterpreter;

/**
 * Base class for all providers.
 */
public class BaseProvider {

    private BaseConfiguration configuration;



    public BaseProvider(BaseConfiguration configuration) {
        this.configuration = configuration;
    }


    /**
     * Method to interpret request response.
     *
     * @param requestSender  sender that request with response is to be interpreted.
     * @param responseHandler object to handle response interpretation.
     * @param <T>              type of cast object container - it might be array of models or single one.
     * @return object of type given in argument.
     */
    protected <T> T retrieveObject(RequestSender requestSender, ResponseInterpreter<T> responseHandler) {
        // The request always runs before interpretation, and nothing is caught here, so a failure
        // in sending or in interpreting reaches the caller. The response is passed on as returned.
        ByteResponse response = requestSender.performRequest();

        return responseHandler.interpretedResponse(response);
    }

}
