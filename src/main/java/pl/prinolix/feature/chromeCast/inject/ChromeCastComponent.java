/*
 * Dagger subcomponent whose modules include ChromeCastModule; it fills the @Inject fields of a
 * ChromeCastActivity.
 */
package pl.prinolix.feature.chromeCast.inject;

import dagger.Subcomponent;

import pl.prinolix.feature.chromeCast.ChromeCastActivity;

@Subcomponent(modules = ChromeCastModule.class)
public interface ChromeCastComponent {
    void inject(ChromeCastActivity chromeCastActivity);
}
