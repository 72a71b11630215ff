/*
 * Supplies ad request settings and builds a VAST DFP provider from a configuration that wraps the
 * creator. The single factory returns an anonymous subclass whose getters return its eight
 * arguments unchanged.
 */
package pl.lordator.fidget.player.creator;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import pl.lordator.fidget.common.creator.BaseCreator;
import pl.lordator.fidget.player.configuration.VastDfpConfiguration;
import pl.lordator.fidget.player.configuration.VastDfpData;
import pl.lordator.fidget.player.providers.VastDfpProvider;

public abstract class VastDfpCreator implements BaseCreator<VastDfpProvider>, VastDfpData {

    @Override
    @NotNull
    public VastDfpProvider createProvider() {
        return new VastDfpProvider(new VastDfpConfiguration(this));
    }

    /**
     * Null for every instance made by create, since the anonymous subclass does not override it.
     */
    @Override
    public String getRequestUrl() {
        return null;
    }

    /**
     * No argument is checked, so any null is returned as is by the matching getter.
     */
    public static VastDfpCreator create(final String dfpId, final String cmsId, final String site, final String area,
                                        final String slot, final List<String> customTags,
                                        final String descriptionUrl, final String appVersion) {
        return new VastDfpCreator() {
            @Override
            public final String getDfpId() {
                return dfpId;
            }

            @Override
            public final String getCmsId() {
                return cmsId;
            }

            @Override
            public final String getArea() {
                return area;
            }

            @Override
            public final String getSite() {
                return site;
            }

            @Override
            public final String getSlot() {
                return slot;
            }

            // The caller's own list is returned, so later changes to it show through here.
            @Override
            public final List<String> getCustomTags() {
                return customTags;
            }

            @Override
            public final String getDescriptionUrl() {
                return  descriptionUrl;
            }

            @Override
            public final String getAppVersion() {
                return appVersion;
            }
        };
    }
}
