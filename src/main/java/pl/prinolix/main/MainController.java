/*
 * Controller for the main screen, adding nothing to BaseController.
 */
package pl.prinolix.main;

import pl.prinolix.feature.base.BaseController;

public class MainController extends BaseController {}
