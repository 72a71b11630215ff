/*
 * Read-only source of ad request settings: ids, area, site, slot, custom tags, description URL and
 * app version.
 */
package pl.lordator.fidget.player.configuration;

import java.util.List;

import pl.lordator.fidget.common.configuration.BaseData;

public interface VastDfpData extends BaseData {

    String getDfpId();

    String getCmsId();

    String getArea();

    String getSite();

    String getSlot();

    List<String> getCustomTags();

    String getDescriptionUrl();

    String getAppVersion();
}
