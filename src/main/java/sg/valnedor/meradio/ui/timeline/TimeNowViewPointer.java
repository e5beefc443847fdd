/*
 * Draws one vertical line across the full height of the view at the x position last passed to
 * setLinePosition, marking the current time. No line is shown until a position is set.
 */
package sg.valnedor.meradio.ui.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import sg.valnedor.meradio.R;

/**
 * Canvas View for the perpendicular line to be shown in Current time.
 */

public class TimeNowViewPointer extends View {

    /**
     * X position in pixels; -1 means no line.
     */
    private int linePosition = -1;

    public TimeNowViewPointer(Context context) {
        super(context);
    }

    public TimeNowViewPointer(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setLinePosition(int linePosition) {
        this.linePosition = linePosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // A position below zero, or at or past the view width, draws nothing, so passing an
        // out-of-range value hides the line.
        if (linePosition >= 0 && linePosition < viewWidth) {
            canvas.drawLine(linePosition, 0, linePosition, viewHeight, getPaint());
        }
    }

    /**
     * A new Paint is built on every draw, with its stroke width and color read from resources.
     */
    private Paint getPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.timeline_line_width));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.timeline_current_time_line));
        return paint;
    }
}
