/*
 * Opens the private SharedPreferences file named SETTINGS once, when constructed from the
 * application, and returns that same instance from every getter call.
 */
package pl.prinolix.feature;

import android.content.Context;
import android.content.SharedPreferences;

import pl.prinolix.MainApplication;

public class SharedPreferencesProvider {

    private final String SETTINGS = "SETTINGS";

    private final SharedPreferences sharedPreferences;

    public SharedPreferencesProvider(MainApplication application) {
        sharedPreferences = application.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }
}
