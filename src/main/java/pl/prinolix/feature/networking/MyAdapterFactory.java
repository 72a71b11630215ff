/*
 * create returns the concrete Moshi factory subclass that maps each value type to its adapter.
 */
package pl.prinolix.feature.networking;

import com.squareup.moshi.JsonAdapter;

public abstract class MyAdapterFactory implements JsonAdapter.Factory {
    public static JsonAdapter.Factory create() {
        return new AutoValueMoshi_MyAdapterFactory();
    }
}
