package com.valnedor.mobilesso;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web sign-in page. The client credentials from the "clientId" and "clientSecret" extras are
 * posted to the websignin page. When the page navigates to a URL with a "task" query parameter,
 * the screen finishes with RESULT_OK and extras "task" and "data" (that URL's "data" parameter),
 * which MCMobileSSO reads. Going back finishes with RESULT_CANCELED.
 */
public class MCMobileSSOWebView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onResultUrl(Uri.parse(url));
            }
        });
        setContentView(webView);
        load(webView);
    }

    protected void load(WebView webView) {
        String body = new Uri.Builder()
                .appendQueryParameter("client_id", getIntent().getStringExtra("clientId"))
                .appendQueryParameter("secret_key", getIntent().getStringExtra("clientSecret"))
                .build().getEncodedQuery();
        webView.postUrl(MCMobileSSOAPIBase.baseUrl + "websignin", body.getBytes());
    }

    /**
     * Returns true when the URL carried the result and the screen is finishing.
     */
    protected boolean onResultUrl(Uri uri) {
        String task = uri.getQueryParameter("task");
        if (task == null) {
            return false;
        }
        Intent data = new Intent();
        data.putExtra("task", task);
        data.putExtra("data", uri.getQueryParameter("data"));
        setResult(RESULT_OK, data);
        finish();
        return true;
    }
}
