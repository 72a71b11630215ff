/*
 * Adds the path and the X-Onet-App header value to the base request URL.
 */
package pl.lordator.fidget.common.configuration;

public interface PulsData extends BaseData {

    String getCOnetApp();

    String getPath();
}
