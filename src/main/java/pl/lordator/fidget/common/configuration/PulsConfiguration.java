/*
 * Snapshot of PulsData: the constructor reads the URL, path and app value once, so the factory
 * gets fixed values even if the source object changes later.
 */
package pl.lordator.fidget.common.configuration;

public class PulsConfiguration extends BaseConfiguration implements PulsData {

    private final String path;

    private final String cOnetApp;

    public PulsConfiguration(PulsData config) {
        super(config);
        this.path = config.getPath();
        this.cOnetApp = config.getCOnetApp();
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getCOnetApp() {
        return cOnetApp;
    }
}
