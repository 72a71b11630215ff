/*
 * Enumerates custom input fields, each with a fixed key and a mutable value. withValue writes the
 * value onto the shared enum constant and returns that constant, so a value set once stays visible
 * to every user of the constant until it is set again.
 */
package pl.lordator.fidget.player.vast.enums;

import pl.lordator.fidget.player.vast.enums.interfaces.VastInputField;

public enum VastDfpCustomInputField implements VastInputField {
    VCI("vci"),
    ADL("adl"),
    VCP("vcp"),
    LGT("lgt"),
    VSER("vser"),
    RAT("rat"),
    KWRDS("kwrds"),
    VMOV("vmov"),
    VODC("vodc"),
    CMSID("cmsid"),
    SLOT("slot"),
    APP_VERSION("ver"),
    ;

    private final String key;
    private String value;

    /**
     * Key-only constants start with a null value.
     */
    VastDfpCustomInputField(final String key) {
        this.key = key;
    }

    VastDfpCustomInputField(final String key, final String value) {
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

    @Override
    public final VastInputField withValue(final String value) {
        this.value = value;
        return this;
    }

}
