/*
 * Picks a persistent device id, preferring the platform ANDROID_ID, then a previously stored
 * value, and on first use without ANDROID_ID a random id that is then persisted.
 */
package pl.lordator.lib.android.eventapi.core.identity.local.device;

import pl.lordator.lib.android.eventapi.core.identity.local.RandomIdFactory;
import pl.lordator.lib.android.eventapi.core.internal.Factory;
import pl.lordator.lib.android.eventapi.core.persistent.WriteableStore;

public class DeviceIdFactory implements Factory<String> {

    private final WriteableStore<String> storage;
    private final RandomIdFactory randomIdFactory;
    private final AndroidIdFactory androidIdFactory;

    public DeviceIdFactory(WriteableStore<String> storage, RandomIdFactory randomIdFactory, AndroidIdFactory androidIdFactory) {

        this.storage = storage;
        this.randomIdFactory = randomIdFactory;
        this.androidIdFactory = androidIdFactory;
    }

    @Override
    public String get() {

        if (storage.isStored()) {

            final String androidId = androidIdFactory.get();

            if (androidId != null) {

                // A readable ANDROID_ID that differs from the stored value overwrites it, so the
                // store follows the current ANDROID_ID; an equal value skips the write.
                return storage.isEqual(androidId) ? androidId : storage.writeAndRead(androidId).access();
            }

            return storage.read().access();

        } else {

            final String androidId = androidIdFactory.get();

            // Nothing is stored yet, so ANDROID_ID, or a random id when it is unreadable, is
            // written so later calls reuse it.
            return storage.writeAndRead(androidId == null ? randomIdFactory.get() : androidId).access();
        }
    }
}
