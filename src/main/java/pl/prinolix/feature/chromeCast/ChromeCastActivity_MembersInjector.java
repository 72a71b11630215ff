/*
 * Assigns the presenter to the activity's package-visible field during injection.
 */
package pl.prinolix.feature.chromeCast;

public final class ChromeCastActivity_MembersInjector {

    public static void injectPresenter(ChromeCastActivity activity, ChromeCastPresenter presenter) {
        activity.presenter = presenter;
    }
}
