/*
 * Lists API interface types, each holding a fixed key string that getKey returns and toString also
 * reports.
 */
package pl.lordator.fidget.player.vast.enums;

public enum ApiInterfaceType {
    CSR("csr.onet.pl"),
    DFP("doubleclick.net"),
    CKM("ckm");

    private final String key;

    ApiInterfaceType(final String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    @Override
    public final String toString() {
        return this.getKey();
    }
}
