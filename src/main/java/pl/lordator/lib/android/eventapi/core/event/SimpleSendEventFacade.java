/*
 * Sends an event after first checking two conditions, then turns the HTTP response into either the
 * response body or an error. The posting-window and auth conditions are combined first, the API
 * client is called next, and processResponse then updates both conditions from the result. Both
 * condition objects are shared state that later sends read again.
 */
package pl.lordator.lib.android.eventapi.core.event;

import io.reactivex.Observable;

import pl.lordator.lib.android.eventapi.core.condition.auth.AuthCondition;
import pl.lordator.lib.android.eventapi.core.condition.window.PostWindowCondition;
import pl.lordator.lib.android.eventapi.core.network.model.send.SendRequest;
import pl.lordator.lib.android.eventapi.core.network.model.send.SendResponse;

import retrofit2.Response;

public class SimpleSendEventFacade {

    private final PostWindowCondition postWindowCondition;
    private final AuthCondition authCondition;
    private final SendEventApiClient sendEventApiClient;

    public SimpleSendEventFacade(PostWindowCondition postWindowCondition, AuthCondition authCondition, SendEventApiClient sendEventApiClient) {
        this.postWindowCondition = postWindowCondition;
        this.authCondition = authCondition;
        this.sendEventApiClient = sendEventApiClient;
    }

    public Observable<SendResponse> send(SendRequest request) {
        // zip emits only after both condition observables have each emitted, so the send waits for
        // both of them and is skipped if either emits nothing.
        return Observable.zip(
                postWindowCondition.canPost(),
                authCondition.isApiKeyValid(),
                (canPost, apiKeyValid) -> canPost || apiKeyValid
        ) // combine conditions
                .flatMap(sendAllowed -> sendEventApiClient.send(request)) // call send
                .flatMap(this::processResponse); // map send result to further decisions
    }

    /**
     * A 403 response marks the API key as invalid and returns an error. Any other failure, or a
     * success with no body, returns an error and leaves both conditions as they are.
     */
    final Observable<SendResponse> processResponse(Response<SendResponse> response) {
        if (response.isSuccessful() && response.body() != null) { // response ok, update conditions and return response
            // The post interval comes from the successful body and is stored, which changes what
            // the next canPost() check reads.
            postWindowCondition.update(response.body().postInterval());
            return Observable.just(response.body());
        } else { // result failed, take necessary steps and return error
            if (response.code() == 403) {
                authCondition.update(false);
            }
            return Observable.error(new RuntimeException("Send request failed, reason: " + response.message()));
        }
    }

}
