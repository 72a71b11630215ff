/*
 * Lazily builds a JsonComponent on the first get call and returns that same instance on every
 * later call.
 */
package pl.lordator.lib.android.eventapi.core.inject.json;

public final class JsonComponentHolder {

    private static JsonComponent instance;

    public static JsonComponent get() {
        if (instance == null) {
            instance = DaggerJsonComponent.builder()
                    .build();
        }

        return instance;
    }

}
