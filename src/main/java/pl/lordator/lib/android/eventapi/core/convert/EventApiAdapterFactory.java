/*
 * Supplies Moshi with JSON adapters for the library's identity, network request and response,
 * event and location model types. Each adapter comes from a static jsonAdapter(moshi) method on
 * the model class itself. Moshi calls create for each type it needs to convert, and a null result
 * hands that type on to the next registered factory.
 */
package pl.lordator.lib.android.eventapi.core.convert;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import javax.annotation.Nullable;

import pl.lordator.lib.android.eventapi.core.event.Event;
import pl.lordator.lib.android.eventapi.core.event.field.Location;
import pl.lordator.lib.android.eventapi.core.identity.local.LocalIdentity;
import pl.lordator.lib.android.eventapi.core.identity.remote.StoredRemoteId;
import pl.lordator.lib.android.eventapi.core.network.model.identity.IdentityRequest;
import pl.lordator.lib.android.eventapi.core.network.model.identity.IdentityResponse;
import pl.lordator.lib.android.eventapi.core.network.model.identity.Profile;
import pl.lordator.lib.android.eventapi.core.network.model.identity.RemoteId;
import pl.lordator.lib.android.eventapi.core.network.model.send.SendRequest;
import pl.lordator.lib.android.eventapi.core.network.model.send.SendResponse;

public class EventApiAdapterFactory implements JsonAdapter.Factory {

    @Nullable
    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        // A request that carries any annotation, such as a qualified field, is declined here, so
        // these adapters only serve plain, unqualified types.
        if (!annotations.isEmpty()) {
            return null;
        }
        if (type.equals(LocalIdentity.class)) {
            return LocalIdentity.jsonAdapter(moshi);
        } else if (type.equals(StoredRemoteId.class)) {
            return StoredRemoteId.jsonAdapter(moshi);
        } else if (type.equals(Profile.class)) {
            return Profile.jsonAdapter(moshi);
        } else if (type.equals(RemoteId.class)) {
            return RemoteId.jsonAdapter(moshi);
        } else if (type.equals(IdentityResponse.class)) {
            return IdentityResponse.jsonAdapter(moshi);
        } else if (type.equals(IdentityRequest.class)) {
            return IdentityRequest.jsonAdapter(moshi);
        } else if (type.equals(SendRequest.class)) {
            return SendRequest.jsonAdapter(moshi);
        } else if (type.equals(SendResponse.class)) {
            return SendResponse.jsonAdapter(moshi);
        } else if (type.equals(Event.class)) {
            return Event.jsonAdapter(moshi);
        } else if (type instanceof Class && Location.class.isAssignableFrom((Class<?>) type)) {
            return Location.jsonAdapter(moshi);
        }
        // Returning null lets Moshi try later factories or its built-in adapters for this type.
        return null;
    }
}
