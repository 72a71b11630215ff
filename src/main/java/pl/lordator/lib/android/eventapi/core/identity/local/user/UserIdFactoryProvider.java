/*
 * Supplies the factory that yields the user id on demand.
 */
package pl.lordator.lib.android.eventapi.core.identity.local.user;

import pl.lordator.lib.android.eventapi.core.internal.Factory;

public interface UserIdFactoryProvider {

    Factory<String> userIdFactory();
}
