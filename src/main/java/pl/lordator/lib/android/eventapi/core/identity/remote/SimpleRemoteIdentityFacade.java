/*
 * Decides whether stored remote identity ids can be reused or must be fetched again, and always
 * ends in a RemoteIdentityStatus. check waits for one combined value from the posting and auth
 * conditions, reads the stored list, then either reports the stored ids or builds an identity
 * request from the unexpired ids plus the local identity and sends it through the API client.
 * processResponse turns the server reply into a status, writing the returned ids to the store. The
 * post window, auth and first-run conditions and the store are shared state: both paths read them,
 * and responses update them.
 */
package pl.lordator.lib.android.eventapi.core.identity.remote;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import pl.lordator.lib.android.eventapi.core.condition.auth.AuthCondition;
import pl.lordator.lib.android.eventapi.core.condition.first.run.FirstRunCondition;
import pl.lordator.lib.android.eventapi.core.condition.window.PostWindowCondition;
import pl.lordator.lib.android.eventapi.core.identity.local.SimpleLocalIdentityFacade;
import pl.lordator.lib.android.eventapi.core.network.model.identity.IdentityRequest;
import pl.lordator.lib.android.eventapi.core.network.model.identity.IdentityResponse;
import pl.lordator.lib.android.eventapi.core.persistent.Stored;

import retrofit2.Response;

import timber.log.Timber;

public class SimpleRemoteIdentityFacade {

    private final RemoteIdMapToStoredMapper idMapToStoredMapper;
    private final PostWindowCondition postWindowCondition;
    private final AuthCondition unauthorizedCondition;
    private final FirstRunCondition firstRunCondition;
    private final RemoteIdentityApiClient apiClient;
    private final RemoteIdStore store;
    private final SimpleLocalIdentityFacade localIdentityFacade;
    private final StoredToMapMapper storedToMapMapper;

    public SimpleRemoteIdentityFacade(RemoteIdMapToStoredMapper idMapToStoredMapper, PostWindowCondition postWindowCondition, AuthCondition unauthorizedCondition, FirstRunCondition firstRunCondition, RemoteIdentityApiClient apiClient, RemoteIdStore store, SimpleLocalIdentityFacade localIdentityFacade, StoredToMapMapper storedToMapMapper) {
        this.idMapToStoredMapper = idMapToStoredMapper;
        this.postWindowCondition = postWindowCondition;
        this.unauthorizedCondition = unauthorizedCondition;
        this.firstRunCondition = firstRunCondition;
        this.apiClient = apiClient;
        this.store = store;
        this.localIdentityFacade = localIdentityFacade;
        this.storedToMapMapper = storedToMapMapper;
    }

    public Observable<RemoteIdentityStatus> check() {
        return Observable.zip(
                postWindowCondition.canPost(),
                unauthorizedCondition.isApiKeyValid(),
                (canPost, authValid) -> canPost || authValid
        ).flatMap(shouldContinue -> store.observableRead()
        ).flatMap(storedList -> {
            // With nothing stored there is nothing to carry over, so a request is built from the
            // local identity alone.
            if (storedList.access().isEmpty()) {
                return obtainFresh(storedList.access());
            } else {
                // A non-empty list is refreshed if any entry is expired or this is the first run;
                // otherwise the stored ids are reported without a network call.
                return expiredOrFirstRun(storedList.access())
                        .flatMap(shouldObtainFresh -> {
                            if (shouldObtainFresh) {
                                return obtainFresh(storedList.access());
                            } else {
                                return this.finishWith(storedList.access());
                            }
                        });
            }
        });
    }

    /**
     * Emits a single status marked present with no error, built from the stored ids, then
     * completes.
     */
    private ObservableSource<RemoteIdentityStatus> finishWith(List<StoredRemoteId> access) {
        return observer -> {
            observer.onNext(RemoteIdentityStatus.create(
                    storedToMapMapper.map(access),
                    true,
                    null));
            observer.onComplete();
        };
    }

    private Observable<Boolean> expiredPresent(List<StoredRemoteId> access) {
        return Observable.create(emitter -> {
            // OR-accumulates over every entry, so one expired id is enough to return true; an
            // empty list gives false.
            boolean anyExpired = false;
            for (StoredRemoteId value : access) {
                anyExpired |= value.expired();
            }
            emitter.onNext(anyExpired);
            emitter.onComplete();
        });
    }

    private Observable<Boolean> expiredOrFirstRun(List<StoredRemoteId> access) {
        // Zip pairs the first value of each source; no expired ids but a first run still gives
        // true, forcing a refresh over existing keys.
        return Observable.zip(
                expiredPresent(access),
                firstRunCondition.isFirstRun()
                        .doOnNext(firstRun -> {
                            if (firstRun) {
                                Timber.i("First run of api, reauth needed, even with existing keys!");
                            }
                        }),
                (onlyExpired, firstRun) -> onlyExpired || firstRun
        );
    }

    private ObservableSource<RemoteIdentityStatus> obtainFresh(@Nullable List<StoredRemoteId> access) {
        IdentityRequest.Builder builder = IdentityRequest.builder();
        // Only unexpired ids go into the request; with ids A (valid) and B (expired), only A is
        // added. A null list adds none.
        if (access != null) {
            for (StoredRemoteId id : access) {
                if (!id.expired()) {
                    builder.addId(id.name(), id.value());
                }
            }
        }
        // The local identity is fetched first because the request cannot be built without it; the
        // request is then sent and its response processed.
        return localIdentityFacade.obtain()
                .flatMap(id -> Observable.just(builder.identity(id).build()))
                .flatMap(apiClient::identify)
                .flatMap(this::processResponse);
    }

    final ObservableSource<? extends RemoteIdentityStatus> processResponse(Response<IdentityResponse> response) {
        // Success needs both a 2xx code and a non-null body; anything else takes the failure
        // branch.
        if (response.isSuccessful() && response.body() != null) {
            return Observable.just(response.body())
                    .doOnNext(identityResponse -> {
                        // Before mapping, the server's post interval is applied, the key is marked
                        // valid, and the first-run flag is switched off so later checks stop
                        // forcing a refresh.
                        postWindowCondition.update(identityResponse.postInterval());
                        unauthorizedCondition.update(true);
                        firstRunCondition.diable();
                    })
                    .map(IdentityResponse::ids)
                    .map(idMapToStoredMapper::map)
                    .map(store::writeAndRead)
                    .map(stored -> {
                        // Presence is judged by what the store returns after writing, not by the
                        // response, so an empty or null read-back becomes an error status.
                        boolean present = stored.access() != null && !stored.access().isEmpty();
                        return RemoteIdentityStatus.create(
                                storedToMapMapper.map(stored.access()),
                                present,
                                present ? null : new Error("Could not store remote ids!"));
                    });
        } else {
            return Observable.just(response)
                    .doOnNext(resp -> unauthorizedCondition.update(resp.code() != HttpURLConnection.HTTP_FORBIDDEN))
                    .map(resp -> RemoteIdentityStatus.create(Collections.emptyMap(), false, new Error(response.message())));
        }
    }
}
