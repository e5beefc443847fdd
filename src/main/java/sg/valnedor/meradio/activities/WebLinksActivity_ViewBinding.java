/*
 * Fills the two view fields of WebLinksActivity by looking up their ids in a source view, failing
 * if either is absent, and clears them again on unbind.
 */
package sg.valnedor.meradio.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class WebLinksActivity_ViewBinding implements Unbinder {
    private WebLinksActivity target;

    public WebLinksActivity_ViewBinding(WebLinksActivity target) {
        // Uses the window's decor view as the source.
        this(target, target.getWindow().getDecorView());
    }

    public WebLinksActivity_ViewBinding(WebLinksActivity target, View source) {
        this.target = target;

        target.settingsWebView = Utils.findRequiredViewAsType(source, R.id.settings_web_view, "field 'settingsWebView'", WebView.class);
        target.closeButton = Utils.findRequiredView(source, R.id.settings_web_view_close, "field 'closeButton'");
    }

    @Override
    public void unbind() {
        WebLinksActivity target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingsWebView = null;
        target.closeButton = null;
    }
}
