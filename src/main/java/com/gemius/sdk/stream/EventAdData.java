/*
 * Event data for an ad, which adds its position and break size. Both are nullable Integers that
 * stay null until their setters are called.
 */
package com.gemius.sdk.stream;

public class EventAdData extends EventData {

    private Integer adPosition;
    private Integer breakSize;

    public Integer getAdPosition() {
        return adPosition;
    }

    public Integer getBreakSize() {
        return breakSize;
    }

    public void setAdPosition(Integer adPosition) {
        this.adPosition = adPosition;
    }

    public void setBreakSize(Integer breakSize) {
        this.breakSize = breakSize;
    }
}
