/*
 * Holds the player-wide domain, resolution and volume reported with every event. Player keeps a
 * copy and updates resolution and volume after play and change events.
 */
package com.gemius.sdk.stream;

import java.io.Serializable;

public class PlayerData implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    private String currentDomain;
    private String resolution;
    private Integer volume;

    /**
     * Declared in this package so Player can call it. The fields are String and Integer, so the
     * shallow copy is independent of the original.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getCurrentDomain() {
        return currentDomain;
    }

    public String getResolution() {
        return resolution;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setCurrentDomain(String currentDomain) {
        this.currentDomain = currentDomain;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }
}
