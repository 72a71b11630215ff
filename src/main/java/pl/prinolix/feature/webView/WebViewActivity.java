package pl.prinolix.feature.webView;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import pl.prinolix.R;
import pl.prinolix.feature.consent.ConsentKeys;

/**
 * Shows the web page named by the "url" extra inside the app: the privacy policy, or a page no
 * browser could open.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = findViewById(R.id.web_view_page);
        // Links the page opens load here too, not in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(ConsentKeys.URL.value()));
    }
}
