/*
 * Keeps one string value under a single SharedPreferences key. read wraps the current value, or
 * null when absent, in a Stored; write puts or removes it; writeAndRead does both in turn.
 */
package pl.lordator.lib.android.eventapi.core.persistent;

import android.content.SharedPreferences;

import javax.annotation.Nullable;

public class SharedPrefsKeyStore implements WriteableStore<String> {

    public SharedPrefsKeyStore(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    private final SharedPreferences preferences;
    private final String key;

    @Override
    public Stored<String> read() {
        return Stored.create(preferences.getString(key, null));
    }

    @Override
    public boolean isStored() {
        return preferences.contains(key);
    }

    @Override
    public boolean isEqual(@Nullable String data) {

        String stored = read().access();

        // Null counts as equal only to an absent value, so isEqual(null) is true when nothing is
        // stored.
        if (stored == null) {
            return data == null;
        }

        return data != null && stored.equals(data);

    }

    public void write(@Nullable String data) {

        if (data == null) {
            // apply updates the in-memory preferences at once and saves to disk in the background,
            // so the read in writeAndRead already sees the new value.
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, data).apply();
        }
    }

    @Override
    public Stored<String> writeAndRead(@Nullable String data) {
        write(data);
        return read();
    }
}
