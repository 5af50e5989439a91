/*
 * Adds marks at chosen progress values on top of a standard SeekBar. The marks are drawn after the
 * bar, so they cover the track and the thumb. Both setters redraw at once. With no drawable, or a
 * max of zero or less, only the plain bar is drawn.
 */
package frame.studio.truck.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

/**
 * A SeekBar that draws a marker drawable at given progress values along its track.
 */
public class DottedSeekbar extends AppCompatSeekBar {
    /**
     * Values are on the bar's 0..getMax() scale. An empty array draws no marks, and values outside
     * that range land off the track.
     */
    public int[] dots = new int[0];
    public Drawable dotsDrawable;

    public DottedSeekbar(Context context) {
        super(context);
    }

    public DottedSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DottedSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDots(int[] progressValues) {
        dots = progressValues;
        invalidate();
    }

    public void setDotsDrawable(int drawableRes) {
        dotsDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stopping here for a max of zero also avoids the division by getMax() below.
        if (dotsDrawable == null || getMax() <= 0) {
            return;
        }
        // This is the usable track length, with the padding on both sides removed.
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        // A drawable without its own size (e.g. a plain shape) gets a thin mark half the bar high.
        int w = dotsDrawable.getIntrinsicWidth() > 0 ? dotsDrawable.getIntrinsicWidth() : 4;
        int h = dotsDrawable.getIntrinsicHeight() > 0 ? dotsDrawable.getIntrinsicHeight() : getHeight() / 2;
        int top = (getHeight() - h) / 2;
        for (int dot : dots) {
            // Example: width 540 with 20 px padding on each side gives a track of 500. With max
            // 100, dot 30 and w 4, x = 20 + 150 - 2 = 168. Multiplying before dividing keeps the
            // integer result exact.
            int x = getPaddingLeft() + track * dot / getMax() - w / 2;
            // The same drawable gets new bounds before each draw, so one instance paints every
            // mark.
            dotsDrawable.setBounds(x, top, x + w, top + h);
            dotsDrawable.draw(canvas);
        }
    }
}
