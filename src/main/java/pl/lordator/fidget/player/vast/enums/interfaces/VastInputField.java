/*
 * Field contract: a fixed key, a value, and withValue for chained setting.
 */
package pl.lordator.fidget.player.vast.enums.interfaces;

public interface VastInputField {
    String getKey();

    String getValue();

    VastInputField withValue(String value);
}
