/*
 * Returns a persistent user id: the stored value if present, otherwise a new random id that is
 * written and read back.
 */
package pl.lordator.lib.android.eventapi.core.identity.local.user;

import pl.lordator.lib.android.eventapi.core.identity.local.RandomIdFactory;
import pl.lordator.lib.android.eventapi.core.internal.Factory;
import pl.lordator.lib.android.eventapi.core.persistent.WriteableStore;

public class UserIdFactory implements Factory<String> {

    private final WriteableStore<String> storage;
    private final RandomIdFactory randomIdFactory;

    public UserIdFactory(WriteableStore<String> storage, RandomIdFactory randomIdFactory) {

        this.storage = storage;
        this.randomIdFactory = randomIdFactory;
    }

    @Override
    public String get() {

        // There is no outside source here, so once an id is stored this class keeps returning it
        // unchanged.
        return (storage.isStored() ? storage.read() : storage.writeAndRead(randomIdFactory.get())).access();
    }
}
