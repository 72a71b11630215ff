/*
 * Holds the request URL read once from any BaseData at construction, so later changes to the
 * source are not seen.
 */
package pl.lordator.fidget.common.configuration;

public class BaseConfiguration implements BaseData {

    private final String requestUrl;

    public BaseConfiguration(BaseData config) {
        this.requestUrl = config.getRequestUrl();
    }

    @Override
    public String getRequestUrl() {
        return requestUrl;
    }
}
