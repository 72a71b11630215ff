/*
 * Supplies the constant string "remotes" to its provider factory.
 */
package pl.lordator.lib.android.eventapi.core.identity.remote;

public class RemoteIdentityModule {
    String providesRemoteStoreKey() {
        return "remotes";
    }
}
