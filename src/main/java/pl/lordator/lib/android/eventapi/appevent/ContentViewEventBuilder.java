/*
 * Builds content_view events, declaring six allowed keys and filling them from the constructor and
 * from setters. The constructor sets tenant id, event type and schema version, and callers add
 * location, content id and publication point through the setters. The strict field policy and the
 * key set are handed back to the base EventBuilder through the two overrides.
 */
package pl.lordator.lib.android.eventapi.appevent;

import java.util.HashSet;
import java.util.Set;

import pl.lordator.lib.android.eventapi.core.dispatch.EventBuilder;
import pl.lordator.lib.android.eventapi.core.dispatch.FieldPolicy;
import pl.lordator.lib.android.eventapi.core.dispatch.Key;

public class ContentViewEventBuilder extends EventBuilder {

    /**
     * Static and shared by all instances; dictionaryFields returns this same set.
     */
    private static final Set<Key> FIELDS = new HashSet<>();

    static {
        FIELDS.add(Key.create("tid", true)); //Tenant id
        FIELDS.add(Key.create("DV", true)); //Application location
        FIELDS.add(Key.create("PU", true)); //Content id
        FIELDS.add(Key.create("VE", true)); //Event type
        FIELDS.add(Key.create("DX", true)); //Publication Point id
        FIELDS.add(Key.create("SHV", true)); //Schema version
    }

    public ContentViewEventBuilder(String eventType, String clientId, String tenantId, String schemaVersion, boolean throwOnError) {
        super(eventType, clientId, throwOnError);
        addKey("tid", tenantId);
        // The VE key is always content_view, whatever eventType is passed to the superclass.
        addKey("VE", "content_view");
        addKey("SHV", schemaVersion);
    }

    @Override
    public FieldPolicy fieldPolicy() {
        return FieldPolicy.STRICT;
    }

    @Override
    public Set<Key> dictionaryFields() {
        return FIELDS;
    }

    public void setAppLocation(final String appLocation) {
        addKey("DV", appLocation);
    }

    public void setContentId(final String contentId) {
        addKey("PU", contentId);
    }

    public void setPublicationPointId(final String publicationPointId) {
        addKey("DX", publicationPointId);
    }
}
