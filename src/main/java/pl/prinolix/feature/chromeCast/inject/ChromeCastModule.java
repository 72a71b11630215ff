/*
 * Supplies Cast objects to the ChromeCastActivity graph: the activity itself, the shared Cast
 * SessionManager and the current CastSession. The providers share one SessionManager field, so the
 * manager provider must run before the session provider.
 */
package pl.prinolix.feature.chromeCast.inject;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import javax.annotation.Nullable;

import dagger.Module;
import dagger.Provides;

import pl.prinolix.feature.chromeCast.ChromeCastActivity;

@Module
public class ChromeCastModule {

    private final ChromeCastActivity activity;
    /**
     * Stays null until providesSessionManager runs; providesCastSession dereferences it.
     */
    private SessionManager sessionManager;

    public ChromeCastModule(ChromeCastActivity activity) {
        this.activity = activity;
    }

    @Provides
    ChromeCastActivity providesActivity() {
        return activity;
    }

    @Provides
    SessionManager providesSessionManager() {
        // Stored so that providesCastSession can read the current session from the same manager.
        sessionManager = CastContext.getSharedInstance(activity).getSessionManager();
        return sessionManager;
    }

    @Provides
    @Nullable
    CastSession providesCastSession() {
        // Yields null when no Cast session is connected, hence @Nullable.
        return sessionManager.getCurrentCastSession();
    }
}
