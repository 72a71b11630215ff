package pl.lordator.android.privacy.internal.cmp;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

/**
 * How loading the CMP page goes, as the form's WebViewClient sees it.
 */
public interface CmpWebViewClientCallback {

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onReceivedError(WebResourceRequest request, WebResourceError error);
}
