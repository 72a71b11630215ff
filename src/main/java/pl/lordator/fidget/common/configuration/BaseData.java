/*
 * Contract for anything that can supply the URL requests are sent to.
 */
package pl.lordator.fidget.common.configuration;

public interface BaseData {

    String getRequestUrl();

}
