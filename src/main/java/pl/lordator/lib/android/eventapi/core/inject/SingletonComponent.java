/*
 * Dagger component contract that fills the injected members of an EventApiService.
 */
package pl.lordator.lib.android.eventapi.core.inject;

import pl.lordator.lib.android.eventapi.core.service.EventApiService;

public interface SingletonComponent {
    void inject(EventApiService eventApiService);
}
