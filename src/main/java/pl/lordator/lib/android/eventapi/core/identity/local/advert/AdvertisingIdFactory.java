package pl.lordator.lib.android.eventapi.core.identity.local.advert;

import pl.lordator.lib.android.eventapi.core.identity.local.RandomIdFactory;
import pl.lordator.lib.android.eventapi.core.internal.Factory;
import pl.lordator.lib.android.eventapi.core.persistent.WriteableStore;

/**
 * Returns the advertising id and stores it. The stored value can then be returned when Google Play
 * Services is unreachable later.
 */
public class AdvertisingIdFactory implements Factory<String> {
    private final WriteableStore<String> storage;
    private final RandomIdFactory randomIdFactory;
    private final  GoogleAdvertisingIdFactory googleAdvertisingIdFactory;

    public AdvertisingIdFactory(WriteableStore<String> storage, RandomIdFactory randomIdFactory, GoogleAdvertisingIdFactory googleAdvertisingIdFactory) {
        this.storage = storage;
        this.randomIdFactory = randomIdFactory;
        this.googleAdvertisingIdFactory = googleAdvertisingIdFactory;
    }

    @Override
    public String get() {
        // When available, Google's id always wins over the stored one. The stored value is only a
        // fallback.
        if(storage.isStored()) {
            // There is old id
            String googleId = googleAdvertisingIdFactory.get();

            if(googleId == null) {
                // Could not access google api
                // We have old id -> use it
                return storage.read().access();
            }
            else {
                // Could access google api
                // Verify if it is equal to stored id
                return  (!storage.isEqual(googleId))?
                        // Not equal -> override with newer one
                        storage.writeAndRead(googleId).access()
                        // IS equal -> return it
                        : googleId;
            }
        }
        else {
            // There is no old id
            // Get google id
            String googleId = googleAdvertisingIdFactory.get();
            // If null, it means there was an error in google play services
            // Generate random
            if(googleId == null) {
                // A random id is used only when nothing was stored and Google gave no id. It is
                // stored and kept until Google returns an id that differs from it.
                googleId = randomIdFactory.get();
            }

            return storage.writeAndRead(googleId).access();
        }
    }
}
