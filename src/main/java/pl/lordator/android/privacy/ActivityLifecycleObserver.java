package pl.lordator.android.privacy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's started activities for PrivacyWrapper: whether any is on screen, whether the one in
 * front is the privacy activity, and an action to run when the next activity starts.
 */
public class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    private final String privacyActivitySimpleName;
    private int startedActivities;
    private String frontActivitySimpleName;
    private Runnable onFirstActivityStarted;

    public ActivityLifecycleObserver(Application application, String privacyActivitySimpleName) {
        this.privacyActivitySimpleName = privacyActivitySimpleName;
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isApplicationDisplayed() {
        return startedActivities > 0;
    }

    public boolean isPrivacyActivityDisplayed() {
        return isApplicationDisplayed() && privacyActivitySimpleName.equals(frontActivitySimpleName);
    }

    /**
     * Keeps one action; a later call replaces it, so the privacy activity is started once.
     */
    public void executeOnFirstActivityStarted(Runnable action) {
        onFirstActivityStarted = action;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        frontActivitySimpleName = activity.getClass().getSimpleName();
        Runnable action = onFirstActivityStarted;
        onFirstActivityStarted = null;
        if (action != null) action.run();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        frontActivitySimpleName = activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
