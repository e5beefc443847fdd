/*
 * Shows the page whose address arrives in the URL_DATA extra inside an in-app WebView, with a
 * close button that goes back.
 */
package sg.valnedor.meradio.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

public class WebLinksActivity extends BaseActivity {

    public static final String URL_DATA = "web_url_data";
    @BindView(R.id.settings_web_view)
    WebView settingsWebView;
    @BindView(R.id.settings_web_view_close)
    View closeButton;

    @Override
    protected void onActivityReady(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra(URL_DATA);
        // A missing or invalid URL leaves the WebView blank; the close button is still wired.
        if (URLUtil.isValidUrl(url)) {
            // A plain WebViewClient keeps followed links loading in this view instead of handing
            // them to another app.
            settingsWebView.setWebViewClient(new WebViewClient());
            // JavaScript, DOM storage and database storage are enabled for pages that rely on
            // them.
            settingsWebView.getSettings().setJavaScriptEnabled(true);
            settingsWebView.getSettings().setDomStorageEnabled(true);
            settingsWebView.getSettings().setDatabaseEnabled(true);
            settingsWebView.loadUrl(url);
        }
        closeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_link;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }
}
