/*
 * Ties the splash timer to the view lifecycle. Attaching requests a timer of the injected milis
 * length through the boundary, and detaching cancels it before the base detach runs.
 */
package pl.prinolix.feature.splash;

import pl.prinolix.feature.base.BaseController;
import pl.prinolix.feature.splash.domain.SplashBoundary;

public class SplashController extends BaseController {

    private final SplashBoundary.In in;
    private final Long milis;

    public SplashController(SplashBoundary.In in, Long milis) {
        this.in = in;
        this.milis = milis;
    }

    @Override
    public void onViewAttach() {
        super.onViewAttach();
        in.request(milis);
    }

    @Override
    public void onViewDetach() {
        in.cancel();
        super.onViewDetach();
    }
}
