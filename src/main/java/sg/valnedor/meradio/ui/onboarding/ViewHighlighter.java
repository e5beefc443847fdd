/*
 * Paints a coloured layer over its whole area except the opaque pixels of each target view, and
 * reports where each label should go. On each draw it builds a Path from one-pixel-high rectangles
 * that cover target pixels whose alpha is above alphaLevel, clips that path out of the canvas, and
 * fills the rest with paint. The same pass gives every label that has no parent yet to the
 * callback, with margins derived from the target's offset relative to this view. The path is
 * cached until onSizeChanged clears it, while labels are checked again on every draw.
 */
package sg.valnedor.meradio.ui.onboarding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.List;

import sg.valnedor.meradio.R;

public class ViewHighlighter extends View {
    private ViewHiglighterCallback callback;
    private Paint paint = new Paint();
    private Path path;
    /**
     * Alpha threshold out of 255: only pixels with alpha above 60 count as part of a target and
     * stay uncovered.
     */
    private int alphaLevel = 60;
    private List<ViewWithLabel> highlightedViews;

    public ViewHighlighter(Context context, List<ViewWithLabel> highlightedViews, ViewHiglighterCallback callback) {
        super(context);
        this.callback = callback;
        setColor(ContextCompat.getColor(context, R.color.appTheme75));
        this.highlightedViews = highlightedViews;
    }

    public final void setColor(int value) {
        paint.setColor(value);
    }

    @Override
    protected void onSizeChanged(int width, int height, int width1, int height1) {
        super.onSizeChanged(width, height, width1, height1);
        // Target offsets are relative to this view, so the cached path is dropped here and rebuilt
        // on the next draw.
        path = null;
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The path and clip must come before drawRect so that the fill skips the target pixels;
        // super.draw then runs on the clipped canvas.
        prepareViewsPath();
        prepareLabels();
        drawPaths(canvas);
        if (canvas != null) {
            canvas.drawRect(0, 0, width, height, paint);
        }
        super.draw(canvas);
    }

    /**
     * Prepare the union of path
     */
    private void prepareViewsPath() {
        // A target whose size is zero when the path is built is left out, and it stays covered
        // until a size change rebuilds the path.
        if (path == null) {
            path = new Path();
            /* Iterating the set of ViewWithLabel */
            for (ViewWithLabel item : highlightedViews) {
                View v = item.getView();
                if (v.getHeight() > 0 && v.getWidth() > 0) {
                    Path p = preparePathForViewWithAlpha(v, item.getPaddingStart());
                    path.addPath(p);
                }
            }
        }
    }

    private void prepareLabels() {
        /* Iterating the set of ViewWithLabel */
        for (ViewWithLabel item : highlightedViews) {
            View v = item.getView();
            View l = item.getLabel();
            // The parent check stops a label from being added twice: once the callback has
            // attached it to the dialog root, later draws skip it.
            if (l != null && l.getParent() == null && v.getHeight() > 0 && v.getWidth() > 0) {
                Point viewOffset = getViewOffset(v);
                int marginLeft = 0;
                int marginTop = 0;
                int marginRight = 0;
                int marginBottom = 0;
                int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                // Height comes from this view, while width comes from the display metrics.
                int screenHeight = getHeight();
                // Example: LABEL_BOTTOM for a target at y=200 with height 50 gives marginTop 250.
                // LABEL_START sets the right margin to screen width minus the target's x, so the
                // label ends at the target's left edge. LABEL_TOP and any unknown value use the
                // bottom margin.
                switch (item.getLabelPosition()) {
                    case ViewWithLabel.LABEL_BOTTOM:
                        marginTop = viewOffset.y + v.getHeight();
                        break;
                    case ViewWithLabel.LABEL_START:
                        marginRight = screenWidth - viewOffset.x;
                        break;
                    case ViewWithLabel.LABEL_END:
                        marginLeft = viewOffset.x + v.getWidth();
                        break;
                    default:
                        marginBottom = screenHeight - viewOffset.y;
                        break;
                }
                callback.onLabelReadyToAdd(l, marginLeft, marginTop, marginRight, marginBottom);
            }
        }
    }

    /**
     * Render the valid Path Region
     *
     * @param canvas Canvas to draw on
     */
    private void drawPaths(Canvas canvas) {
        if (path != null && canvas != null) {
            // From API 26 clipOutPath is used; older levels get the same exclusion from the
            // DIFFERENCE region op.
            if (Build.VERSION.SDK_INT >= 26) {
                canvas.clipOutPath(path);
            } else {
                canvas.clipPath(path, Region.Op.DIFFERENCE);
            }
        }
    }

    /**
     * Get the path offset of view with non-trasparent pixels
     *
     * @param v view to trace
     * @param stopEdge horizontal edge left of which pixels are skipped
     * @return Path
     */
    private Path preparePathForViewWithAlpha(View v, int stopEdge) {
        Path path = new Path();
        Point point = getViewOffset(v);
        int[] pixels = loadPixelDataFromView(v);
        int width = v.getWidth();
        int height = v.getHeight();
        // Columns left of stopEdge are skipped: with the target at x=10 and stopEdge 40, start is
        // 30, so the first 30 columns never form rectangles.
        int start = point.x >= stopEdge ? 0 : stopEdge - point.x;
        // Run-length scan per row: opaque pixels at columns 3 through 7 start a run at i=3, and
        // the run closes at i=8, adding a rectangle from 3 to 8.
        for (int j = 0; j < height; j++) {
            boolean currAlpha = false;
            int prevAlpha = 0;
            int a;
            int startPos = -1;
            for (int i = start; i < width; i++) {
                // Row-major index whose stride equals the view width, matching the layout used by
                // getPixels.
                a = Color.alpha(pixels[i + j * width]);
                currAlpha = a > alphaLevel;
                if (prevAlpha != (currAlpha ? 1 : 0)) {
                    if (currAlpha) {
                        startPos = i;
                        prevAlpha = 1;
                    } else {
                        prevAlpha = 0;
                        addRectTopPath(path, point, startPos, i, j);
                        startPos = -1;
                    }
                }
            }
            // A run that reaches the end of the row is closed at width.
            if (startPos != -1) {
                addRectTopPath(path, point, startPos, width, j);
            }
        }
        return path;
    }

    private void addRectTopPath(Path path, Point point, int startPos, int endPos, int currentHeight) {
        // Each rectangle is one pixel high and is shifted by the target's offset into this view's
        // coordinates.
        path.addRect(point.x + startPos, point.y + currentHeight, point.x + endPos, point.y +
                currentHeight + 1, Path.Direction.CCW);
    }

    /**
     * Get the pixel data of view
     *
     * @param v view
     * @return int[] of Pixels
     */
    private int[] loadPixelDataFromView(View v) {
        int[] pixels;
        if (v.getHeight() > 0 && v.getWidth() > 0) {
            pixels = new int[v.getHeight() * v.getWidth()];
            // The target is rendered into a new ARGB_8888 bitmap so that per-pixel alpha can be
            // read; this happens for each target every time the path is built.
            Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(bmp));
            bmp.getPixels(pixels, 0, v.getWidth(), 0, 0, v.getWidth(), v.getHeight());
        } else {
            return new int[]{};
        }
        return pixels;

    }

    /**
     * Get the offset of view relative to this view
     *
     * @param view Required view for Getting offset
     * @return {@link Point}
     */
    private Point getViewOffset(View view) {
        int[] pos2 = new int[2];
        getLocationOnScreen(pos2);
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        // The difference between the two on-screen positions gives the target's offset in this
        // view's coordinates, even though the target lives in a different window from the dialog.
        return new Point(pos[0] - pos2[0], pos[1] - pos2[1]);
    }
}
