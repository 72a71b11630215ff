/*
 * Callbacks that ConsentPresenter uses to drive the consent screen: showing or failing the policy,
 * relaunching the app, closing the screen, and asking the user to close the app.
 */
package pl.prinolix.feature.consent;

import pl.prinolix.feature.base.View;

public interface ConsentView extends View{

    void onGetPolicySuccess(String policy);

    void onGetPolicyError();

    void restartApp();

    void closeActivity();

    void showCloseDialog();
}
