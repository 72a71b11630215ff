/*
 * Immutable value type behind NotificationChannelWrapper that holds a channel's id, name,
 * description and importance. Instances come only from the nested Builder. Its setters reject
 * null, and its build() checks that all four properties were set, so every instance has non-null
 * fields. equals, hashCode and toString all use the same four properties in the same order, which
 * keeps hashCode consistent with equals.
 */
package pl.prinolix.feature.messaging;

final class AutoValue_NotificationChannelManager_NotificationChannelWrapper extends NotificationChannelManager.NotificationChannelWrapper {

    private final String id;
    private final CharSequence name;
    private final String description;
    private final NotificationChannelManager.NotificationChannelWrapper.Importance importance;

    /**
     * The constructor is private, so the Builder is the only way to create an instance, and it
     * passes only values it has already checked for null.
     */
    private AutoValue_NotificationChannelManager_NotificationChannelWrapper(
            String id,
            CharSequence name,
            String description,
            NotificationChannelManager.NotificationChannelWrapper.Importance importance) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.importance = importance;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public CharSequence name() {
        return name;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public NotificationChannelManager.NotificationChannelWrapper.Importance importance() {
        return importance;
    }

    @Override
    public String toString() {
        return "NotificationChannelWrapper{"
                + "id=" + id + ", "
                + "name=" + name + ", "
                + "description=" + description + ", "
                + "importance=" + importance
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any NotificationChannelWrapper, not only this class, and compares through its
        // accessors. The name comparison uses the CharSequence's own equals, so a String name and
        // a different CharSequence type holding the same characters may compare unequal.
        if (o instanceof NotificationChannelManager.NotificationChannelWrapper) {
            NotificationChannelManager.NotificationChannelWrapper that = (NotificationChannelManager.NotificationChannelWrapper) o;
            return (this.id.equals(that.id()))
                    && (this.name.equals(that.name()))
                    && (this.description.equals(that.description()))
                    && (this.importance.equals(that.importance()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each property multiplies by 1000003 and XORs in that property's
        // hash, letting int overflow wrap around. The property order matches equals.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= id.hashCode();
        h$ *= 1000003;
        h$ ^= name.hashCode();
        h$ *= 1000003;
        h$ ^= description.hashCode();
        h$ *= 1000003;
        h$ ^= importance.hashCode();
        return h$;
    }

    /**
     * Mutable builder. Its fields stay null until set, and build() relies on that to detect
     * missing properties.
     */
    static final class Builder extends NotificationChannelManager.NotificationChannelWrapper.Builder {
        private String id;
        private CharSequence name;
        private String description;
        private NotificationChannelManager.NotificationChannelWrapper.Importance importance;

        Builder() {
        }

        @Override
        public NotificationChannelManager.NotificationChannelWrapper.Builder id(String id) {
            // Null is rejected at once, so a null argument fails here instead of being reported
            // later by build() as a missing property.
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }

        @Override
        public NotificationChannelManager.NotificationChannelWrapper.Builder name(CharSequence name) {
            if (name == null) {
                throw new NullPointerException("Null name");
            }
            this.name = name;
            return this;
        }

        @Override
        public NotificationChannelManager.NotificationChannelWrapper.Builder description(String description) {
            if (description == null) {
                throw new NullPointerException("Null description");
            }
            this.description = description;
            return this;
        }

        @Override
        public NotificationChannelManager.NotificationChannelWrapper.Builder importance(NotificationChannelManager.NotificationChannelWrapper.Importance importance) {
            if (importance == null) {
                throw new NullPointerException("Null importance");
            }
            this.importance = importance;
            return this;
        }

        @Override
        public NotificationChannelManager.NotificationChannelWrapper build() {
            // Collects every missing name before throwing. For example, with only id and name set,
            // the message is "Missing required properties: description importance".
            String missing = "";
            if (id == null) {
                missing += " id";
            }
            if (name == null) {
                missing += " name";
            }
            if (description == null) {
                missing += " description";
            }
            if (importance == null) {
                missing += " importance";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_NotificationChannelManager_NotificationChannelWrapper(
                    id,
                    name,
                    description,
                    importance);
        }
    }

}
