/*
 * Sends identity requests to the backend through ApiService and attaches the API key given at
 * construction to every call.
 */
package pl.lordator.lib.android.eventapi.core.identity.remote;

import io.reactivex.Observable;

import pl.lordator.lib.android.eventapi.core.network.ApiService;
import pl.lordator.lib.android.eventapi.core.network.model.identity.IdentityRequest;
import pl.lordator.lib.android.eventapi.core.network.model.identity.IdentityResponse;

import retrofit2.Response;

public class RemoteIdentityApiClient {
    private final ApiService service;
    private final String apiKey;

    public RemoteIdentityApiClient(ApiService service, String apiKey) {
        this.service = service;
        this.apiKey = apiKey;
    }

    /**
     * Returns the Retrofit Response instead of the body, so callers can inspect the HTTP status
     * and any error response themselves.
     */
    public Observable<Response<IdentityResponse>> identify(IdentityRequest request) {
        return service.identify(apiKey, request);
    }

}
