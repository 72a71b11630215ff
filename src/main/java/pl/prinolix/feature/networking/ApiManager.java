/*
 * Thin layer over ApiService. registerToken and getTopics wrap their arguments into parameter
 * objects through those types' create methods before calling the service. getPolicy forwards its
 * URL and request body unchanged. Each method returns the service's Observable as is.
 */
package pl.prinolix.feature.networking;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import pl.prinolix.model.privacy.PrivacyData;

import retrofit2.Response;

public class ApiManager {
  private final ApiService service;

  public ApiManager(ApiService service) {
    this.service = service;
  }

  public Observable<Response<RpcResponse<RegisterTokenResponse>>> registerToken(
      String token, String host, List<GetTopicsResponse> topics, String platform
  ) {
    return service.registerToken(RegisterTokenParams.create(token, host, topics, platform));
  }

  public Observable<Response<List<GetTopicsResponse>>> getTopics(String host) {
    return service.getTopics(GetTopicsParams.create(host));
  }

  public Observable<PrivacyData> getPolicy(String url, RequestBody body) {
    return service.getPolicy(url, body);
  }
}
