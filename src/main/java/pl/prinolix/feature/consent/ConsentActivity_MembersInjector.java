/*
 * Assigns the ConsentPresenter dependency directly to the activity's package-visible presenter
 * field.
 */
package pl.prinolix.feature.consent;

public final class ConsentActivity_MembersInjector {

    public static void injectPresenter(ConsentActivity instance, ConsentPresenter presenter) {
        instance.presenter = presenter;
    }
}
