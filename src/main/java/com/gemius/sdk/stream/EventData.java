/*
 * Holds nullable per-event values, each null until set, so a value that was not given can be told
 * apart from zero or false. Subclasses add the fields for programs and ads.
 */
package com.gemius.sdk.stream;

/**
 * What goes with one program or ad event.
 */
public abstract class EventData {

    private String listID;
    private Integer volume;
    private String resolution;
    private String quality;
    /**
     * A Boolean rather than a boolean, so null means autoplay was not stated.
     */
    private Boolean autoPlay;

    public String getListID() {
        return listID;
    }

    public Integer getVolume() {
        return volume;
    }

    public String getResolution() {
        return resolution;
    }

    public String getQuality() {
        return quality;
    }

    public Boolean getAutoPlay() {
        return autoPlay;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setAutoPlay(Boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
