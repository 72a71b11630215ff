/*
 * AutoValue value type holding the event API settings; the generated builder fills it, and
 * builder() supplies defaults for the schema version and throwsOnError.
 */
package pl.lordator.lib.android.eventapi.appevent;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AppEventConfig {

    public abstract String tenantId();

    public abstract int portal();

    public abstract String defaultAdArea();

    public abstract String cms();

    /**
     * The only property allowed to stay null; AutoValue's build() throws if any other property was
     * never set.
     */
    @Nullable
    public abstract String adTarget();

    public abstract String schemaVersion();

    public abstract Boolean showLogs();

    public abstract Boolean throwsOnError();


    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder tenantId(String val);

        public abstract Builder portal(int val);

        public abstract Builder defaultAdArea(String val);

        public abstract Builder cms(String val);

        public abstract Builder adTarget(String val);

        public abstract Builder showLogs(Boolean val);

        public abstract Builder throwsOnError(Boolean val);

        public abstract AppEventConfig build();

    }

    /**
     * Presets schemaVersion to "2.0.0" and throwsOnError to false; callers must still set the
     * other required properties, showLogs included.
     */
    public static Builder builder() {
        return new AutoValue_AppEventConfig.Builder()
                .schemaVersion("2.0.0")
                .throwsOnError(false);
    }
}
