/*
 * Produces a fresh random UUID string on every call and logs it at info level before returning it.
 */
package pl.lordator.lib.android.eventapi.core.identity.local;

import java.util.UUID;

import pl.lordator.lib.android.eventapi.core.internal.Factory;

import timber.log.Timber;

public class RandomIdFactory implements Factory<String> {

    @Override
    public String get() {
        String id = UUID.randomUUID().toString();
        Timber.i("New random id: %s", id);
        return id;
    }
}
