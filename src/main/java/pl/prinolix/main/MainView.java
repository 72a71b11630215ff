/*
 * View contract for the main screen, adding nothing to View.
 */
package pl.prinolix.main;

import pl.prinolix.feature.base.View;

public interface MainView extends View {}
