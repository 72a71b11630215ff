/*
 * Carries five independent on/off consent flags made through the nested Builder: each with-method
 * sets one flag and returns the builder for chaining, and build copies the flags into a new
 * instance. Every flag starts false, so a builder with no calls yields a config that turns
 * everything off, and PlayerConfig uses such an instance as its default. The class has only
 * getters, so a built config keeps the values it was given.
 */
package pl.lordator.player.config;

import java.io.Serializable;

public class ConsentConfig implements Serializable {
    private boolean kropkaEventsEnabled;
    private boolean mediaStatsEnabled;
    private boolean gemiusEventsEnabled;
    private boolean adsEnabled;
    private boolean personalizedAdsEnabled;

    /**
     * Copies the five booleans by value, so later changes to the same builder do not alter a
     * config already built.
     */
    public ConsentConfig(Builder builder) {
        this.kropkaEventsEnabled = builder.kropkaEventsEnabled;
        this.mediaStatsEnabled = builder.mediaStatsEnabled;
        this.gemiusEventsEnabled = builder.gemiusEventsEnabled;
        this.adsEnabled = builder.adsEnabled;
        this.personalizedAdsEnabled = builder.personalizedAdsEnabled;
    }

    public boolean isKropkaEventsEnabled() {
        return kropkaEventsEnabled;
    }

    public boolean isMediaStatsEnabled() {
        return mediaStatsEnabled;
    }

    public boolean isGemiusEventsEnabled() {
        return gemiusEventsEnabled;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public boolean isPersonalizedAdsEnabled() {
        return personalizedAdsEnabled;
    }

    /**
     * Flags left untouched stay false; one builder may be reused, and each build reflects its
     * values at that moment.
     */
    public static class Builder {
        boolean kropkaEventsEnabled = false;
        boolean mediaStatsEnabled = false;
        boolean gemiusEventsEnabled = false;
        boolean adsEnabled = false;
        boolean personalizedAdsEnabled = false;

        public Builder withKropkaEventsEnabled(boolean kropkaEventsEnabled) {
            this.kropkaEventsEnabled = kropkaEventsEnabled;
            return this;
        }

        public Builder withMediaStatsEnabled(boolean mediaStatsEnabled) {
            this.mediaStatsEnabled = mediaStatsEnabled;
            return this;
        }

        public Builder withGemiusEventsEnabled(boolean gemiusEventsEnabled) {
            this.gemiusEventsEnabled = gemiusEventsEnabled;
            return this;
        }

        public Builder withAdsEnabled(boolean adsEnabled) {
            this.adsEnabled = adsEnabled;
            return this;
        }

        public Builder withPersonalizedAdsEnabled(boolean personalizedAdsEnabled) {
            this.personalizedAdsEnabled = personalizedAdsEnabled;
            return this;
        }

        public ConsentConfig build() {
            return new ConsentConfig(this);
        }
    }
}
