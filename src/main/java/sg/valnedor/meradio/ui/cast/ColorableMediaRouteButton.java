/*
 * A media route button that keeps the remote indicator drawable it is given so that the drawable
 * can be recolored later. setRemoteIndicatorDrawable stores the drawable before handing it to the
 * superclass, and applyTint tints the stored drawable.
 */
package sg.valnedor.meradio.ui.cast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.mediarouter.app.MediaRouteButton;

public class ColorableMediaRouteButton extends MediaRouteButton {

    protected Drawable mRemoteIndicatorDrawable;

    public ColorableMediaRouteButton(Context context) {
        super(context);
    }

    public ColorableMediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorableMediaRouteButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setRemoteIndicatorDrawable(Drawable d) {
        this.mRemoteIndicatorDrawable = d;
        super.setRemoteIndicatorDrawable(this.mRemoteIndicatorDrawable);
    }

    /**
     * Tints whichever drawable was last passed to setRemoteIndicatorDrawable; any exception thrown
     * while tinting is ignored.
     */
    public void applyTint(int color) {

        Drawable mDrawable = DrawableCompat.wrap(mRemoteIndicatorDrawable);
        if (mDrawable != null)
            try {
                DrawableCompat.setTint(mDrawable, color);
            } catch (Exception ignore) {
            }
    }
}
