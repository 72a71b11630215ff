/*
 * Immutable value type behind ContentViewModel, with four string fields set once through the
 * nested Builder. The Builder rejects null for pulseUuid, publicationId and publicationType; only
 * area may be null. Because the three required fields are never null, equals and hashCode call
 * methods on them directly and handle null only for area. Equality holds against any
 * ContentViewModel with the same four values.
 */
package pl.prinolix.module.eventsApi;

final class AutoValue_ContentViewModel extends ContentViewModel {
    private final String pulseUuid;
    private final String publicationId;
    private final String publicationType;
    /**
     * The only field that may be null; equals and hashCode treat null here as a value of its own.
     */
    private final String area;

    /**
     * Private: instances come only from Builder.build, which has already checked the required
     * fields.
     */
    private AutoValue_ContentViewModel(
            final String pulseUuid,
            final String publicationId,
            final String publicationType,
            final String area) {
        this.pulseUuid = pulseUuid;
        this.publicationId = publicationId;
        this.publicationType = publicationType;
        this.area = area;
    }

    @Override
    public String pulseUuid() {
        return pulseUuid;
    }

    @Override
    public String publicationId() {
        return publicationId;
    }

    @Override
    public String publicationType() {
        return publicationType;
    }

    @Override
    public String area() {
        return area;
    }

    @Override
    public String toString() {
        return "ContentViewModel{pulseUuid=" + this.pulseUuid + ", publicationId=" + this.publicationId + ", publicationType=" + this.publicationType + ", area=" + this.area + "}";
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ContentViewModel) {
            ContentViewModel model = (ContentViewModel) other;
            // No null checks on these three, because the Builder never lets a null reach the
            // constructor.
            if (this.pulseUuid.equals(model.pulseUuid()) && this.publicationId.equals(model.publicationId()) && this.publicationType.equals(model.publicationType())) {
                // Two null areas count as equal, while a null area against a non-null area does
                // not.
                if (this.area == null ? model.area() == null : this.area.equals(model.area())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each required field's hash is XORed in and then multiplied by 1000003. The area hash is
        // XORed last with no multiply. A null area adds 0, so the result equals the running hash
        // of the three required fields.
        int hash = this.pulseUuid.hashCode();
        hash = (hash ^ 1000003) * 1000003;
        hash = (hash ^ this.publicationId.hashCode()) * 1000003;
        hash = (hash ^ this.publicationType.hashCode()) * 1000003;
        int areaHash = this.area == null ? 0 : this.area.hashCode();
        return hash ^ areaHash;
    }

    static final class Builder extends ContentViewModel.Builder {
        private String pulseUuid;
        private String publicationId;
        private String publicationType;
        private String area;

        Builder() {
        }

        /**
         * Fails fast with NullPointerException naming the field, so a null never waits until build
         * to be reported.
         */
        @Override
        public ContentViewModel.Builder pulseUuid(String pulseUuid) {
            if (pulseUuid == null) {
                throw new NullPointerException("Null pulseUuid");
            } else {
                this.pulseUuid = pulseUuid;
                return this;
            }
        }

        @Override
        public ContentViewModel.Builder publicationId(String publicationId) {
            if (publicationId == null) {
                throw new NullPointerException("Null publicationId");
            } else {
                this.publicationId = publicationId;
                return this;
            }
        }

        @Override
        public ContentViewModel.Builder publicationType(String publicationType) {
            if (publicationType == null) {
                throw new NullPointerException("Null publicationType");
            } else {
                this.publicationType = publicationType;
                return this;
            }
        }

        /**
         * No null check, which is what makes area optional.
         */
        @Override
        public ContentViewModel.Builder area(String area) {
            this.area = area;
            return this;
        }

        @Override
        public ContentViewModel build() {
            // Names are collected before throwing so one error lists every missing field. For
            // example, with only pulseUuid set the message is "Missing required properties:
            // publicationId publicationType".
            String missing = "";
            if (this.pulseUuid == null) {
                missing = missing + " pulseUuid";
            }

            if (this.publicationId == null) {
                missing = missing + " publicationId";
            }

            if (this.publicationType == null) {
                missing = missing + " publicationType";
            }

            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                return new AutoValue_ContentViewModel(this.pulseUuid, this.publicationId, this.publicationType, this.area);
            }
        }
    }
}
