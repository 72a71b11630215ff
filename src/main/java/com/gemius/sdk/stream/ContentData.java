package com.gemius.sdk.stream;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What a program and an ad have in common. Player keeps a copy of it.
 */
public abstract class ContentData implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    private Integer duration;
    private String name;
    private String quality;
    private String resolution;
    private Integer volume;
    private HashMap<String, String> customParameters = new HashMap<String, String>();

    /**
     * The copy gets its own custom parameters map.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected Object clone() throws CloneNotSupportedException {
        ContentData copy = (ContentData) super.clone();
        copy.customParameters = (HashMap<String, String>) customParameters.clone();
        return copy;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public String getName() {
        return name;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getResolution() {
        return resolution;
    }

    public Integer getVolume() {
        return volume;
    }

    /**
     * Never null; sent as they are with each hit of this content.
     */
    public Map<String, String> getCustomParameters() {
        return customParameters;
    }
}
