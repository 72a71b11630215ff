/*
 * Creates ChromeCastPresenter instances from four providers. The view, session manager and cast
 * session go to the constructor, and analytics is assigned afterwards through
 * ChromeCastPresenter_MembersInjector. Each get() builds a new presenter and asks every provider
 * again, so nothing is cached here. The static create and provideInstance let callers build the
 * factory, or a presenter, without holding an instance.
 */
package pl.prinolix.feature.chromeCast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.prinolix.feature.googleAnalytics.Analytics;

public final class ChromeCastPresenter_Factory implements Factory<ChromeCastPresenter> {
    private final Provider<ChromeCastView> viewProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    /**
     * The cast session it supplies may be null, which the presenter constructor accepts.
     */
    private final Provider<CastSession> castSessionProvider;

    private final Provider<Analytics> analyticsProvider;

    public ChromeCastPresenter_Factory(Provider<ChromeCastView> viewProvider,
            Provider<SessionManager> sessionManagerProvider, Provider<CastSession> castSessionProvider,
            Provider<Analytics> analyticsProvider) {
        this.viewProvider = viewProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.castSessionProvider = castSessionProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ChromeCastPresenter get() {
        return provideInstance(viewProvider, sessionManagerProvider, castSessionProvider, analyticsProvider);
    }

    public static ChromeCastPresenter provideInstance(Provider<ChromeCastView> viewProvider,
            Provider<SessionManager> sessionManagerProvider, Provider<CastSession> castSessionProvider,
            Provider<Analytics> analyticsProvider) {
        ChromeCastPresenter instance =
				new ChromeCastPresenter(viewProvider.get(), sessionManagerProvider.get(), castSessionProvider.get());
        // analytics is set only after construction, so the constructor must not send analytics
        // events.
        ChromeCastPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    public static ChromeCastPresenter_Factory create(Provider<ChromeCastView> viewProvider,
            Provider<SessionManager> sessionManagerProvider, Provider<CastSession> castSessionProvider,
            Provider<Analytics> analyticsProvider) {
        return new ChromeCastPresenter_Factory(viewProvider, sessionManagerProvider, castSessionProvider,
				analyticsProvider);
    }
}
