/*
 * Dagger module that offers the ConsentActivity passed to its constructor as an injectable
 * binding.
 */
package pl.prinolix.feature.consent.inject;

import dagger.Module;
import dagger.Provides;

import pl.prinolix.feature.consent.ConsentActivity;

@Module
public class ConsentModule {

    private final ConsentActivity activity;

    public ConsentModule(ConsentActivity activity) {
        this.activity = activity;
    }

    @Provides
    ConsentActivity providesActivity() {
        return activity;
    }
}
