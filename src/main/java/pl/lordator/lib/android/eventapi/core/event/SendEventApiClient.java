/*
 * Sends an event request to the API through the given service, passing the API key held since
 * construction as the first argument of every call.
 */
package pl.lordator.lib.android.eventapi.core.event;

import io.reactivex.Observable;

import pl.lordator.lib.android.eventapi.core.network.ApiService;
import pl.lordator.lib.android.eventapi.core.network.model.send.SendRequest;
import pl.lordator.lib.android.eventapi.core.network.model.send.SendResponse;

import retrofit2.Response;

public class SendEventApiClient {

    private final ApiService service;
    private final String apiKey;

    public SendEventApiClient(ApiService service, String apiKey) {
        this.service = service;
        this.apiKey = apiKey;
    }

    /**
     * Returns the service's observable unchanged, so the HTTP response, including error status
     * codes, reaches the caller to inspect.
     */
    public Observable<Response<SendResponse>> send(SendRequest request) {
        return service.send(apiKey, request);
    }

}
