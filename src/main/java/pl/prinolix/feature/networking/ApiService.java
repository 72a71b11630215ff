/*
 * Retrofit service interface for the app's HTTP calls, each result arriving as an RxJava
 * Observable; the three calls without a fixed path take their whole address from the url argument
 * instead of the base URL.
 */
package pl.prinolix.feature.networking;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import pl.prinolix.feature.networking.rpc.JsonRpc;
import pl.prinolix.model.privacy.PrivacyData;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
  @JsonRpc(method = "subscribeToTopic")
  @POST("/subscribeToTopic")
  Observable<Response<RpcResponse<RegisterTokenResponse>>> registerToken(@Body RegisterTokenParams token);

  @POST("/getHostTopics")
  Observable<Response<List<GetTopicsResponse>>> getTopics(@Body GetTopicsParams topics);

  @GET
  Observable<Object> getMovieBase(@Url String url);

  @POST
  Observable<Object> getRecommendedMovies(@Url String url, @Body RequestBody body);

  @POST
  Observable<PrivacyData> getPolicy(@Url String url, @Body RequestBody params);
}
