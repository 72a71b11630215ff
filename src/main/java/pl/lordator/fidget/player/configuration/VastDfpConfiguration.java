/*
 * Holds ad request settings read once from a VastDfpData source. The constructor copies the ids,
 * area, site, slot, custom tags, description URL and app version into final fields, and each
 * getter returns its stored value. The fields are final, but the custom tag list is kept as the
 * same reference the source returned.
 */
package pl.lordator.fidget.player.configuration;

import java.util.List;

import pl.lordator.fidget.common.configuration.BaseConfiguration;

/**
 * Model class for VAST DFP configuration.
 */
public class VastDfpConfiguration extends BaseConfiguration
        implements VastDfpData {

    private final String dfpId;
    private final String cmsId;
    private final String dfpArea;
    private final String dfpSite;
    private final String dfpSlot;
    private final List<String> customTags;
    private final String descriptionUrl;
    private final String appVersion;

    public VastDfpConfiguration(VastDfpData pulsData) {
        // The base configuration is filled from the same source before these fields are set.
        super(pulsData);

        dfpId = pulsData.getDfpId();
        cmsId = pulsData.getCmsId();
        // Area, site and slot come from the plain getters but are stored in fields with a dfp
        // prefix.
        dfpArea = pulsData.getArea();
        dfpSite = pulsData.getSite();
        dfpSlot = pulsData.getSlot();
        customTags = pulsData.getCustomTags();
        descriptionUrl = pulsData.getDescriptionUrl();
        appVersion = pulsData.getAppVersion();
    }

    @Override
    public String getDfpId() {
        return dfpId;
    }

    @Override
    public String getCmsId() {
        return cmsId;
    }

    @Override
    public String getArea() {
        return dfpArea;
    }

    @Override
    public String getSite() {
        return dfpSite;
    }

    @Override
    public String getSlot() {
        return dfpSlot;
    }

    @Override
    public List<String> getCustomTags() {
        return customTags;
    }

    @Override
    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }
}
