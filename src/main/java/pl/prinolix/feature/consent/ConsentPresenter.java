/*
 * Presenter behind the consent screen. It loads the privacy policy over the network when the view
 * attaches, and it saves the user's choice in shared preferences. For each choice it also flushes
 * cookies and sends an analytics event. It then compares the new choice with the saved state to
 * pick a restart, a close dialog or a plain close. The sharedPreferencesProvider and analytics
 * fields are set after construction by ConsentPresenter_MembersInjector, so they are null inside
 * the constructor.
 */
package pl.prinolix.feature.consent;

import android.content.SharedPreferences;
import android.webkit.CookieManager;

import com.google.android.gms.analytics.HitBuilders;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import pl.prinolix.feature.SharedPreferencesProvider;
import pl.prinolix.feature.base.BasePresenter;
import pl.prinolix.feature.googleAnalytics.Analytics;
import pl.prinolix.feature.googleAnalytics.GoogleAnalyticsValues;
import pl.prinolix.feature.networking.ApiManager;
import pl.prinolix.model.privacy.PrivacyData;

import timber.log.Timber;

public class ConsentPresenter extends BasePresenter<ConsentView>{

    /**
     * A separate reference to the view passed to the constructor; all callbacks in this class use
     * it.
     */
    private ConsentView view;
    private final ApiManager apiManager;
    /**
     * Holds the policy request so that onViewDetach can cancel it.
     */
    private CompositeDisposable compositeDisposable;

    @Inject
    SharedPreferencesProvider sharedPreferencesProvider;

    @Inject
    Analytics analytics;

    @Inject
    public ConsentPresenter(ConsentView view, ApiManager apiManager) {
        super(view);
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        this.apiManager = apiManager;
    }

    @Override
    public void onViewAttach(ConsentView view) {
        super.onViewAttach(view);
        // The policy fetch starts on each attach.
        getPolicy();
    }

    @Override
    public void onViewDetach() {
        super.onViewDetach();
        if (null != compositeDisposable) {
            compositeDisposable.dispose();
        }
    }

    public void onConsentChange(boolean isGranted) {
        SharedPreferences sharedPreferences = sharedPreferencesProvider.getSharedPreferences();
        // check first run, by default true
        boolean firstRun = sharedPreferences.getBoolean(ConsentKeys.FIRST_RUN.value(), true);
        boolean userAllowConsent = sharedPreferences.getBoolean(ConsentKeys.USER_ALLOW_CONSENT.value(), false);

        // once the user has made a choice, first run is over
        sharedPreferences.edit()
                .putBoolean(ConsentKeys.FIRST_RUN.value(), false)
                .putBoolean(ConsentKeys.USER_ALLOW_CONSENT.value(), isGranted)
                .commit();

        // flushes cookies irrespective of user choice
        clearCookies();

        // track event irrespective of user choice
        sendAnalyticsEvent(isGranted);

        // On the first run, accepting relaunches the app and denying only closes the screen.
        // Example: firstRun=true and isGranted=true lead to restartApp.
        if (firstRun) {
            if (isGranted) {
                view.restartApp();
            } else {
                view.closeActivity();
            }
        } else {
            // a changed choice requires restarting the app
            if (isGranted != userAllowConsent) {
                view.showCloseDialog();
            } else {
                // user ends with same choice - just close consent activity
                view.closeActivity();
            }
        }
    }

    // get privacy policy - requires Internet connection
    private void getPolicy() {
        // The request runs on the io scheduler, and its result or error is delivered on the
        // Android main thread so the view can be touched.
        compositeDisposable.add(apiManager.getPolicy("https://public-api.example/graphql", requestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetPolicySuccess, this::onGetPolicyError));
    }

    private void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // flush() writes the in-memory cookie state to persistent storage before a possible
        // process exit.
        cookieManager.flush();
    }

    private void onGetPolicySuccess(PrivacyData data) {
        // The description is taken from the GraphQL-shaped response at data.privacy.description.
        view.onGetPolicySuccess(data.data.privacy.description);
    }

    private void onGetPolicyError(Throwable t) {
        // The error is logged with its message, and then the view closes itself.
        Timber.e("%s%s", "onGetPolicyError", t.getMessage());
        view.onGetPolicyError();
    }

    private static RequestBody requestBody() {
        JSONObject jsonObject = new JSONObject();
        // If put fails, the error is only logged, and the body is built from whatever the object
        // holds.
        try {
            jsonObject.put("query", "query Privacy { privacy { description }}");
        } catch (Exception throwable) {
            Timber.e("%s%s", "ConsentPresenter", throwable.getMessage());
        }
        // The body is sent as JSON of the form {"query": "..."}.
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }

    /**
     * Sends one event in the CONSENTS category whose action is ACCEPT or DENY.
     */
    private void sendAnalyticsEvent(boolean isGranted) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.setCategory(GoogleAnalyticsValues.CONSENTS.value());
        if (isGranted) {
            eventBuilder.setAction(GoogleAnalyticsValues.ACCEPT.value());
        } else {
            eventBuilder.setAction(GoogleAnalyticsValues.DENY.value());
        }
        analytics.send(eventBuilder.build());
    }
}
