/*
 * Enumerates input fields, each a fixed key with a value; some constants carry a default value and
 * the rest start at null. withValue overwrites the value on the shared constant, replacing any
 * default for all later readers.
 */
package pl.lordator.fidget.player.vast.enums;

import pl.lordator.fidget.player.vast.enums.interfaces.VastInputField;

public enum VastDfpInputField implements VastInputField {
    NPA("npa","0"),
    AD_RULE("ad_rule", "0"),
    ENV("env","vp"),
    SZ("sz"),
    IU("iu"),
    IMLP("impl","s"),
    GDFP_REQ("gdfp_req","1"),
    OUTPUT("output","xml_vast3"),
    UNVIEWED_POSITION_START("unviewed_position_start","1"),
    URL("url"),
    DESCRIPTION_URL("description_url"),
    CORRELATOR("correlator"),
    CMSID("cmsid"),
    VID("vid"),
    CUSTOM_PARAMS("cust_params");

    private final String key;
    private String value;

    VastDfpInputField(final String key) {
        this(key, null);
    }

    VastDfpInputField(final String key, final String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final String getValue() {
        return this.value;
    }

    /**
     * Declares the narrower return type so chained calls keep VastDfpInputField.
     */
    @Override
    public final VastDfpInputField withValue(final String value) {
        this.value = value;
        return this;
    }

}
