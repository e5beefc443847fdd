package sg.valnedor.meradio.utils.image;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import sg.valnedor.meradio.activities.BaseActivity;
import sg.valnedor.meradio.activities.GalleryActivity;
import sg.valnedor.meradio.managers.analytics.AnalyticsEvents;
import sg.valnedor.meradio.models.analytics.ParentDocData;
import sg.valnedor.meradio.models.general.Image;
import sg.valnedor.meradio.utils.UrlHelper;

/**
 * Helper to manage image loading, interactions.
 */
public class ImageHelper {

    /**
     * Set by ImageHelper_MembersInjector only when an instance is injected. The static helpers
     * below never read it.
     */
    @Inject
    AnalyticsEvents analyticsManager;

    /**
     * Prepares the {@link GlideUrl} including any authentication params
     */
    public static GlideUrl prepareGlideUrl(String originalUrl) {
        // A null or empty URL gives null, not a GlideUrl, so callers must accept a null load
        // model.
        if (originalUrl != null && !originalUrl.isEmpty()) {
            String url = UrlHelper.prepareUrl(originalUrl);
            LazyHeaders.Builder builder = new LazyHeaders.Builder();
            // Every image request gets the same Authorization header. Glide's LazyHeaders builds
            // the value when the headers are first read.
            builder.addHeader("Authorization", new BasicAuthorization("YOUR_USERNAME", "YOUR_PASSWORD"));
            LazyHeaders headers = builder.build();
            return new GlideUrl(url, headers);
        } else {
            return null;
        }
    }

    /**
     * Gets a progress indicator drawable to show while image is loading
     */
    public static CircularProgressDrawable prepareImageCircleProgress(Context context) {
        // Stroke width and radius are raw pixels, so the spinner looks smaller on denser screens.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        // Started here so it already spins when set as a placeholder. Without start() it shows a
        // still arc.
        circularProgressDrawable.start();
        return circularProgressDrawable;
    }

    /**
     * Add click listener to Image and open Gallery view
     *
     * @param imageView against which to add the clicklistener
     * @param glideUrls to open in gallery view
     * @param images model to pass to the gallery view
     */
    public static void addImageClickListener(final ImageView imageView, final String[] glideUrls,
                                             final int position, final List<Image> images,
                                             final ParentDocData parentModel) {
        // The activity is looked up at click time. If the view's context chain has no
        // BaseActivity, the click does nothing.
        imageView.setOnClickListener(v -> {
            BaseActivity baseActivity = getBaseActivityFromView(v);
            if (baseActivity != null) {
                showGallery(baseActivity, glideUrls, position, images, parentModel);
            }
        });
    }

    /**
     * Add click listener to Image and open Gallery view
     *
     * @param imageView against which to add the clicklistener
     * @param glideUrls to open in gallery view
     * @param images model to pass to the gallery view
     */
    public static void addImageClickListener(final ImageView imageView, final String[] glideUrls,
                                             final List<Image> images, final ParentDocData parentModel) {
        // Opens the gallery at the first image.
        addImageClickListener(imageView, glideUrls, 0, images, parentModel);
    }

    /**
     * GalleryActivity must read these same keys. images must be a Serializable List such as
     * ArrayList, or the cast throws ClassCastException.
     */
    private static void showGallery(BaseActivity baseActivity, String[] glideUrls, int position,
                                    List<Image> images, ParentDocData parentModel) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("glide_urls", glideUrls);
        bundle.putInt("starting_position", position);
        bundle.putSerializable("image_models", (Serializable) images);
        bundle.putSerializable("parent_model", parentModel);
        baseActivity.runActivityWithoutFinish(GalleryActivity.class, bundle);
    }

    private static BaseActivity getBaseActivityFromView(View v) {
        if (v != null && v.getContext() != null) {
            Context context = v.getContext();
            // Views can hold a wrapper around the activity, such as a themed context, so unwrap
            // until a BaseActivity appears. Stop with null at the first context that is not a
            // wrapper.
            while (context instanceof ContextWrapper) {
                if (context instanceof BaseActivity) {
                    return (BaseActivity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }
}
