package pl.lordator.android.privacy.internal.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import pl.lordator.android.lib.module.UserAgentInterceptor;
import pl.lordator.android.privacy.internal.model.Config;

/**
 * Asks the CMP host whether the stored consent strings still stand. The tree names no endpoint of its
 * own for this: the check goes to "validate" beside the CMP page of Config, with the strings as query
 * parameters. A client error (4xx) means the server rejects them; any other answer, or no answer,
 * leaves them standing.
 */
public class PrivacyValidator {

    private static final String FLOW = PrivacyValidator.class.getSimpleName();

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PrivacyValidator(String userAgentHeader) {
        client = new OkHttpClient.Builder().addInterceptor(new UserAgentInterceptor(userAgentHeader)).build();
    }

    /**
     * Runs onInvalid on the main thread when the server rejects the strings.
     */
    public void hasValidConsents(String pubConsent, String adpConsent, Runnable onInvalid) {
        HttpUrl url = HttpUrl.get(new Config().getCmpHost()).newBuilder("validate")
                .addQueryParameter("pubConsent", pubConsent)
                .addQueryParameter("adpConsent", adpConsent)
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(FLOW, "Consents not checked: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                if (response.code() >= 400 && response.code() < 500) mainHandler.post(onInvalid);
            }
        });
    }
}
