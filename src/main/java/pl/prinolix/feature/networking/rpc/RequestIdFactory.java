/*
 * Produces request ids as random UUID strings, a new one on each get.
 */
package pl.prinolix.feature.networking.rpc;

import java.util.UUID;

public class RequestIdFactory {

    public String get() {
        return UUID.randomUUID().toString();
    }
}
