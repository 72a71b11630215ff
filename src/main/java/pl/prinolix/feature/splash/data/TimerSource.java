/*
 * Supplies the splash delay as a reactive stream. access emits a single true after the given
 * number of milliseconds and then completes; for example, access(1500L) emits true once, about 1.5
 * seconds after subscription. The timing runs on a work scheduler taken from the provider on each
 * call.
 */
package pl.prinolix.feature.splash.data;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import pl.prinolix.feature.base.ParametrizedSource;

public class TimerSource implements ParametrizedSource<Boolean, Long> {

    private Provider<Scheduler> workSchedulerProvider;

    public TimerSource(Provider<Scheduler> workSchedulerProvider) {
        this.workSchedulerProvider = workSchedulerProvider;
    }

    @Override
    public Observable<Boolean> access(Long milis) {
        return Observable.timer(milis, TimeUnit.MILLISECONDS, workSchedulerProvider.get())
                .map(timerTick -> true);
    }
}
