/*
 * Backs a feed entry that shows a social-media post, giving the feed values taken from the content
 * or fixed ones, and filling a WebView with the post's embed markup. Twitter and Instagram markup
 * is requested through the ApiClient and loaded into the WebView when the returned single
 * succeeds. Facebook markup is built locally around the post URL and loaded at once. The station
 * id passed to the constructor is returned unchanged by getStationId.
 */
package sg.valnedor.meradio.viewmodels.feed;

import android.content.Context;
import android.webkit.WebView;

import io.reactivex.observers.DisposableSingleObserver;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.analytics.PageData;
import sg.valnedor.meradio.models.feed.social_content.SocialEmbeddedData;
import sg.valnedor.meradio.models.podcast.Content;

/**
 * Twitter / instagram / facebook post view model
 */
public class SocialViewModel extends FeedItemStandardViewModel {

    /**
     * Supplied by the caller rather than read from the content, and returned as is by
     * getStationId.
     */
    private int stationId;

    public SocialViewModel(Context context, Content content, ApiClient apiClient, DataManager dataManager, int stationId) {
        super(context, content, apiClient, dataManager);

        this.stationId = stationId;
    }

    @Override
    public String getItemId() {
        return content.getId().toString();
    }

    @Override
    public int getType() {
        return 16;
    }

    @Override
    public String getContentType() {
        return context.getString(R.string.feed_category_social);
    }

    /**
     * Content height is nullable on the model, and a missing value yields 0.
     */
    public int getContentHeight() {
        if (content.getContentHeight() != null) {
            return content.getContentHeight();
        }
        return 0;
    }

    @Override
    public int getStationId() {
        return stationId;
    }

    /**
     * Returns null here, and getShareData below does the same.
     */
    @Override
    public String getCommentsString() {
        return null;
    }

    @Override
    public String getShareData() {
        return null;
    }

    @Override
    public PageData getPageData() {
        // Page data carries the content's title, string id, publication date, type and link, with
        // the fifth and sixth arguments left null.
        return new PageData(content.getTitle(), content.getStringId(), content.getPublicationDate(), content.getType(), null, null, content.getLink());
    }

    public String getUrl() {
        return content.getPostUrl();
    }

    public void loadTwitterEmbeddedData(final WebView webView, final String postUrl) {

        // The returned HTML is loaded with an empty base URL, so relative references in it have no
        // site to resolve against. A failed request reaches the empty onError, and the WebView
        // keeps what it showed.
        apiClient.getTwitterEmbeddedData(postUrl).
                subscribe(new DisposableSingleObserver<SocialEmbeddedData>() {
                    @Override
                    public void onSuccess(SocialEmbeddedData data) {
                        webView.loadDataWithBaseURL("", data.getHtml(), "text/html", "UTF-8", "");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void loadInstagramEmbeddedData(final WebView webView, final String postUrl) {

        apiClient.getInstagramEmbeddedData(postUrl).
                subscribe(new DisposableSingleObserver<SocialEmbeddedData>() {
                    @Override
                    public void onSuccess(SocialEmbeddedData data) {
                        // Unlike the Twitter path, the Instagram base URL lets relative references
                        // in the returned markup resolve against that site.
                        webView.loadDataWithBaseURL("https://instagram.com", data.getHtml(), "text/html", "UTF-8", "");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    public void loadFacebookData(WebView webView, String postUrl) {
        // The page holds a fb-post placeholder whose data-href is the given post URL. It also
        // holds a script that inserts the Facebook JavaScript SDK before the first script tag. The
        // script skips that step when an element with id facebook-jssdk already exists, so the SDK
        // is added at most once per page.
        String htmlData = "<html>\n" +
                "\u2002\u2002\u2002<body>\n" +
                "\u2002\u2002\u2002\u2002\u2002\u2002<div class=\"fb-post\" \n" +
                "\u2002\u2002\u2002\u2002\u2002\u2002data-href=\"" + postUrl + "\"\n" +
                "\u2002\u2002\u2002\u2002\u2002\u2002data-width=\"450\"></div>\n" +
                "\u2002\u2002\u2002\u2002\u2002\u2002<!-- \u2002\u2002\u2002\u2002\u2002\u2002 <div id=\"fb-root\"></div> -->\n" +
                "\u2002\u2002</body>\n" +
                "<script>(function(d, s, id) {\n" +
                "\u2002\u2002var js, fjs = d.getElementsByTagName(s)[0];\n" +
                "\u2002\u2002if (d.getElementById(id)) return;\n" +
                "\u2002\u2002js = d.createElement(s); js.id = id;\n" +
                "\u2002\u2002js.src = \"https://connect.facebook.net/en_GB/sdk.js#xfbml=1&version=v2.5\";\n" +
                "\u2002\u2002fjs.parentNode.insertBefore(js, fjs);\n" +
                "}(document, 'script', 'facebook-jssdk'));</script>\n" +
                "</html>";
        // Loaded with the Facebook base URL so the page's scripts run against that site, and with
        // a null history URL.
        webView.loadDataWithBaseURL("https://facebook.com", htmlData, "text/html", "UTF-8", null);
    }
}
