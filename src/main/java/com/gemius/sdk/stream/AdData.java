/*
 * Content data for an ad, which adds an ad type and a campaign classification to the shared
 * fields; this class only reads both.
 */
package com.gemius.sdk.stream;

public class AdData extends ContentData {
    private static final long serialVersionUID = 1L;

    private AdType adType;
    private String campaignClassification;

    /**
     * Sent lowercased as _SAT.
     */
    public static enum AdType {
    }

    public AdType getAdType() {
        return adType;
    }

    public String getCampaignClassification() {
        return campaignClassification;
    }
}
