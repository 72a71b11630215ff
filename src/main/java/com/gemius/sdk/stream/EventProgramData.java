/*
 * Event data for a program, which adds a nullable part id.
 */
package com.gemius.sdk.stream;

public class EventProgramData extends EventData {

    private Integer partID;

    public Integer getPartID() {
        return partID;
    }
}
