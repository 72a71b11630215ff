/*
 * Runs the splash delay. request subscribes to the source for the given milliseconds and moves
 * delivery onto the observe scheduler. It then calls the output's close on either a value or an
 * error, so a failing timer still ends the splash. The resulting subscription is registered
 * through the inherited subscribe helper, which keeps it reachable for cancel.
 */
package pl.prinolix.feature.splash.domain;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import pl.prinolix.feature.base.ParametrizedSource;
import pl.prinolix.feature.base.RxInteractor;

public class SplashInteractor extends RxInteractor implements SplashBoundary.In {

    private final SplashBoundary.Out out;
    private final ParametrizedSource<Boolean, Long> source;
    private final Provider<Scheduler> observeSchedulerProvider;

    public SplashInteractor(SplashBoundary.Out out, ParametrizedSource<Boolean, Long> source,
                            Provider<Scheduler> observeSchedulerProvider) {
        this.out = out;
        this.source = source;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public void request(Long milis) {
        subscribe(source.access(milis)
                .observeOn(observeSchedulerProvider.get())
                .subscribe(result -> this.out.close(),
                        error -> this.out.close()
                )
        );
    }
}
