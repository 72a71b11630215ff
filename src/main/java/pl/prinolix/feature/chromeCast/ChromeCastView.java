/*
 * Callbacks the presenter uses to drive the casting screen: poster, progress, errors, device
 * chooser, movie-type choice and the move to the controls screen.
 */
package pl.prinolix.feature.chromeCast;

import pl.prinolix.feature.base.View;

public interface ChromeCastView extends View {
    void setBackgroundPhoto(String backgroundImageUrl);
    void onError();
    void showMediaRouteChooser();
    void openExpandedControlsActivity();
    void showProgressBar();
    void showMovieTypeDialog(String type);
}
