/*
 * Persists the list of stored remote ids as one JSON string under a single SharedPreferences key,
 * converted with the injected Moshi adapter. Reads fall back to an empty unmodifiable list when
 * the key is absent or when reading raises IOException or NullPointerException. Writes remove the
 * key when given null or when serialization fails.
 */
package pl.lordator.lib.android.eventapi.core.identity.remote;

import android.content.SharedPreferences;

import com.squareup.moshi.JsonAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import pl.lordator.lib.android.eventapi.core.persistent.Stored;
import pl.lordator.lib.android.eventapi.core.persistent.WriteableStore;

import timber.log.Timber;

public class RemoteIdStore implements WriteableStore<List<StoredRemoteId>> {
    private final SharedPreferences preferences;
    private final String key;
    private final JsonAdapter<List<StoredRemoteId>> jsonAdapter;

    public RemoteIdStore(SharedPreferences preferences, String key, JsonAdapter<List<StoredRemoteId>> jsonAdapter) {
        this.preferences = preferences;
        this.key = key;
        this.jsonAdapter = jsonAdapter;
    }

    @Override
    public Stored<List<StoredRemoteId>> read() {
        // An absent key gives an empty list without any parsing.
        if (!preferences.contains(key)) return emptyList();
        try {
            List<StoredRemoteId> list = Collections.unmodifiableList(
                    jsonAdapter.fromJson(preferences.getString(key, "[]"))
            );
            return Stored.create(list);
        } catch (IOException | NullPointerException ex) {
            Timber.e(ex, "Could not parse stored data!");
        }
        return emptyList();
    }

    /**
     * The read is deferred until subscription, so each subscriber reads the preferences afresh and
     * receives exactly one value followed by completion.
     */
    public Observable<Stored<List<StoredRemoteId>>> observableRead() {
        return Observable.create((ObservableOnSubscribe<Stored<List<StoredRemoteId>>>) emitter -> {
            emitter.onNext(RemoteIdStore.this.read());
            emitter.onComplete();
        });
    }

    private Stored<List<StoredRemoteId>> emptyList() {
        return Stored.create(Collections.unmodifiableList(Collections.emptyList()));
    }

    @Override
    public boolean isStored() {
        return preferences.contains(key);
    }

    /**
     * Compares with StoredRemoteId.equals, which includes savedAt, so the same ids mapped at a
     * different time count as different.
     */
    @Override
    public boolean isEqual(@Nullable List<StoredRemoteId> newStore) {
        List<StoredRemoteId> oldStore = read().access();
        if (oldStore == null) return newStore == null;
        return newStore != null && oldStore.equals(newStore);
    }

    public void write(@Nullable List<StoredRemoteId> value) {
        if (value == null) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the read in writeAndRead already sees the change.
            preferences.edit().remove(key).apply();
        } else {
            try {
                preferences.edit().putString(key, jsonAdapter.toJson(value)).apply();
            } catch (Exception ex) {
                preferences.edit().remove(key).apply();
                Timber.e(ex, "Could not serialize data!");
            }
        }
    }

    @Override
    public Stored<List<StoredRemoteId>> writeAndRead(@Nullable List<StoredRemoteId> value) {
        write(value);
        return read();
    }
}
