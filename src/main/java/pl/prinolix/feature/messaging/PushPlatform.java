/*
 * Registers a push token with the backend through two chained network calls on the IO scheduler.
 * init stores the token and platform, then fetches the topic list for the hard-coded "prinolix.pl"
 * argument. On success, getTopicsSuccess sends the token, that same string, the topic list and the
 * platform to registerToken. Each outcome, success or error, clears the shared
 * CompositeDisposable.
 */
package pl.prinolix.feature.messaging;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import pl.prinolix.feature.networking.ApiManager;
import pl.prinolix.feature.networking.GetTopicsResponse;
import pl.prinolix.feature.networking.RegisterTokenResponse;
import pl.prinolix.feature.networking.RpcResponse;

import retrofit2.Response;

import timber.log.Timber;

public class PushPlatform {

    private final ApiManager apiManager;
    /**
     * Holds any pending requests, and clearing it disposes whatever is still running.
     */
    private CompositeDisposable compositeDisposable;
    private String token;
    private String platform;

    @Inject
    public PushPlatform(ApiManager apiManager) {
        this.apiManager = apiManager;
        compositeDisposable = new CompositeDisposable();
    }

    public void init(String token, String platform) {
        // These values are kept in fields because the second request reads them later, from the
        // topics callback.
        this.token = token;
        this.platform = platform;
        compositeDisposable.add(apiManager.getTopics("prinolix.pl")
                .subscribeOn(Schedulers.io())
                .subscribe(this::getTopicsSuccess, this::onError));
    }

    private void onError(Throwable e) {
        Timber.i("PushPlatform: " + e);
        compositeDisposable.clear();
    }

    private void registerTopicsSuccess(Response<RpcResponse<RegisterTokenResponse>> response) {
        Timber.i("PushPlatform: " + response);
        compositeDisposable.clear();
    }

    private void getTopicsSuccess(Response<List<GetTopicsResponse>> response) {
        // response.body() is passed through unchanged, so the topic list sent is exactly what the
        // first call returned. Retrofit gives null here for an unsuccessful HTTP response.
        compositeDisposable.add(apiManager.registerToken(this.token, "prinolix.pl", response.body(), this.platform)
        .subscribeOn(Schedulers.io())
        .subscribe(this::registerTopicsSuccess, this::onError));
    }
}
