/*
 * Retrofit declaration of two POST endpoints. Each passes the API key as the _key query parameter
 * and sends the request object as the body.
 */
package pl.lordator.lib.android.eventapi.core.network;

import io.reactivex.Observable;

import pl.lordator.lib.android.eventapi.core.network.model.identity.IdentityRequest;
import pl.lordator.lib.android.eventapi.core.network.model.identity.IdentityResponse;
import pl.lordator.lib.android.eventapi.core.network.model.send.SendRequest;
import pl.lordator.lib.android.eventapi.core.network.model.send.SendResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

  /**
   * The path is relative to the Retrofit base URL; wrapping in Response exposes the status code
   * and headers along with the parsed body.
   */
  @POST("v3/me")
  Observable<Response<IdentityResponse>> identify(@Query("_key") String apiKey,
      @Body IdentityRequest request);

  @POST("v3")
  Observable<Response<SendResponse>> send(@Query("_key") String apiKey,
      @Body SendRequest request);
}
