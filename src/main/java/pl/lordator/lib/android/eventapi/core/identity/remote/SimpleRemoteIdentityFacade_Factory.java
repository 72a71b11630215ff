/*
 * A Dagger factory that assembles SimpleRemoteIdentityFacade from eight providers: the
 * id-to-stored mapper, three conditions, the API client, the id store, the local identity facade
 * and a stored-to-map mapper. The factory only holds providers. Each get resolves all of them and
 * builds a new facade, so whether the parts are shared depends on how each provider is scoped.
 */
package pl.lordator.lib.android.eventapi.core.identity.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.core.condition.auth.AuthCondition;
import pl.lordator.lib.android.eventapi.core.condition.first.run.FirstRunCondition;
import pl.lordator.lib.android.eventapi.core.condition.window.PostWindowCondition;
import pl.lordator.lib.android.eventapi.core.identity.local.SimpleLocalIdentityFacade;

public final class SimpleRemoteIdentityFacade_Factory implements Factory<SimpleRemoteIdentityFacade> {
  /**
   * Providers are held instead of values, so nothing is resolved before get; the fields follow the
   * order of the facade constructor's parameters.
   */
  private final Provider<RemoteIdMapToStoredMapper> idMapToStoredMapperProvider;

  private final Provider<PostWindowCondition> postWindowConditionProvider;

  /**
   * Supplies the AuthCondition, which is passed as the facade's third argument.
   */
  private final Provider<AuthCondition> unauthorizedConditionProvider;

  private final Provider<FirstRunCondition> firstRunConditionProvider;

  private final Provider<RemoteIdentityApiClient> apiClientProvider;

  private final Provider<RemoteIdStore> storeProvider;

  /**
   * Comes from the local identity package and is passed as the seventh argument.
   */
  private final Provider<SimpleLocalIdentityFacade> localIdentityFacadeProvider;

  private final Provider<StoredToMapMapper> storedToMapMapperProvider;

  /**
   * Only stores the providers; none of them is called here.
   */
  public SimpleRemoteIdentityFacade_Factory(
      Provider<RemoteIdMapToStoredMapper> idMapToStoredMapperProvider,
      Provider<PostWindowCondition> postWindowConditionProvider,
      Provider<AuthCondition> unauthorizedConditionProvider,
      Provider<FirstRunCondition> firstRunConditionProvider,
      Provider<RemoteIdentityApiClient> apiClientProvider,
      Provider<RemoteIdStore> storeProvider,
      Provider<SimpleLocalIdentityFacade> localIdentityFacadeProvider,
      Provider<StoredToMapMapper> storedToMapMapperProvider) {
    this.idMapToStoredMapperProvider = idMapToStoredMapperProvider;
    this.postWindowConditionProvider = postWindowConditionProvider;
    this.unauthorizedConditionProvider = unauthorizedConditionProvider;
    this.firstRunConditionProvider = firstRunConditionProvider;
    this.apiClientProvider = apiClientProvider;
    this.storeProvider = storeProvider;
    this.localIdentityFacadeProvider = localIdentityFacadeProvider;
    this.storedToMapMapperProvider = storedToMapMapperProvider;
  }

  /**
   * Delegates to the static provideInstance with this factory's providers, so both paths build the
   * facade the same way.
   */
  @Override
  public SimpleRemoteIdentityFacade get() {
    return provideInstance(
        idMapToStoredMapperProvider,
        postWindowConditionProvider,
        unauthorizedConditionProvider,
        firstRunConditionProvider,
        apiClientProvider,
        storeProvider,
        localIdentityFacadeProvider,
        storedToMapMapperProvider);
  }

  /**
   * Calls get on each of the eight providers in argument order and passes the results by position
   * to the facade constructor. The providers run again on every call, so each call builds a new
   * facade.
   */
  public static SimpleRemoteIdentityFacade provideInstance(
      Provider<RemoteIdMapToStoredMapper> idMapToStoredMapperProvider,
      Provider<PostWindowCondition> postWindowConditionProvider,
      Provider<AuthCondition> unauthorizedConditionProvider,
      Provider<FirstRunCondition> firstRunConditionProvider,
      Provider<RemoteIdentityApiClient> apiClientProvider,
      Provider<RemoteIdStore> storeProvider,
      Provider<SimpleLocalIdentityFacade> localIdentityFacadeProvider,
      Provider<StoredToMapMapper> storedToMapMapperProvider) {
    return new SimpleRemoteIdentityFacade(
        idMapToStoredMapperProvider.get(),
        postWindowConditionProvider.get(),
        unauthorizedConditionProvider.get(),
        firstRunConditionProvider.get(),
        apiClientProvider.get(),
        storeProvider.get(),
        localIdentityFacadeProvider.get(),
        storedToMapMapperProvider.get());
  }

  /**
   * Returns a new factory on each call; the providers are resolved only later, in get or
   * provideInstance.
   */
  public static SimpleRemoteIdentityFacade_Factory create(
      Provider<RemoteIdMapToStoredMapper> idMapToStoredMapperProvider,
      Provider<PostWindowCondition> postWindowConditionProvider,
      Provider<AuthCondition> unauthorizedConditionProvider,
      Provider<FirstRunCondition> firstRunConditionProvider,
      Provider<RemoteIdentityApiClient> apiClientProvider,
      Provider<RemoteIdStore> storeProvider,
      Provider<SimpleLocalIdentityFacade> localIdentityFacadeProvider,
      Provider<StoredToMapMapper> storedToMapMapperProvider) {
    return new SimpleRemoteIdentityFacade_Factory(
        idMapToStoredMapperProvider,
        postWindowConditionProvider,
        unauthorizedConditionProvider,
        firstRunConditionProvider,
        apiClientProvider,
        storeProvider,
        localIdentityFacadeProvider,
        storedToMapMapperProvider);
  }
}
