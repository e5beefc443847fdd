package sg.valnedor.meradio.adapters.feed.web_view;

import android.view.View;
import android.webkit.WebView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.feed.StandardFeedViewHolder;

/**
 * Standard row whose body is a web view (social embeds and surveys), with its loading indicator.
 */
public class WebViewHolder extends StandardFeedViewHolder {
    public WebView webView;
    public View progressView;

    public WebViewHolder(View rootView) {
        super(rootView);
        webView = rootView.findViewById(R.id.feed_item_web_view);
        progressView = rootView.findViewById(R.id.feed_item_web_view_progress);
    }
}
