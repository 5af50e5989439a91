/*
 * Keeps the stickers in an ordered list and tracks one current sticker. Placement waits for a
 * non-zero size: addSticker places a sticker at once only if the view has been laid out, and
 * otherwise onSizeChanged does it. ACTION_DOWN records the touch point and a copy of the matrix.
 * Each later move rebuilds the matrix from that copy plus the total offset, so small per-event
 * changes do not build up. Icon events get the view and call back into it, for example
 * removeCurrentSticker.
 */
package frame.studio.truck.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.Sticker;
import unnamed.StickerIcon;

/**
 * Layer of stickers, each drawn with its own matrix. A touch selects the topmost sticker under the
 * finger and a drag moves it; the selected one gets a border and its icons at the corners, and
 * touching an icon runs its event. Locked, it ignores touches and draws no handles.
 */
public class ImageStickerView extends FrameLayout {

    /** Callback type for the editor; it declares nothing. */
    public interface OperationListener {
    }

    /**
     * List order is the z-order. Index 0 is drawn first, and hit testing scans from the end, so
     * the topmost sticker wins.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Each icon's gravity selects a corner pair from getCorners, at indices gravity*2 and
     * gravity*2+1.
     */
    private List<StickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is a snapshot taken at touch down. Drags and zoomAndRotate start again from it on every
     * event.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * This is null when nothing is selected. In that case no border or icons are drawn and iconAt
     * finds nothing.
     */
    private Sticker current;
    private StickerIcon activeIcon;
    private boolean locked, constrained;
    private float downX, downY;
    private OperationListener listener;

    public ImageStickerView(Context context) {
        this(context, null);
    }

    public ImageStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2);
    }

    /** Adds the sticker centred and scaled to half the view, and selects it. */
    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        // Before layout the width is 0, so place would compute a scale of 0 and the sticker would
        // vanish. In that case onSizeChanged places it later.
        if (getWidth() > 0 && getHeight() > 0) place(sticker);
        current = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public void removeCurrentSticker() {
        stickers.remove(current);
        current = null;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    private void place(Sticker s) {
        // Example: a 1000x800 view and a 400x100 sticker give min(500/400, 400/100) = 1.25, so the
        // sticker becomes 500x125. It is then moved by (250, 337.5) so it sits in the centre.
        float scale = Math.min(getWidth() / 2f / s.getWidth(), getHeight() / 2f / s.getHeight());
        s.matrix.setScale(scale, scale);
        s.matrix.postTranslate((getWidth() - s.getWidth() * scale) / 2, (getHeight() - s.getHeight() * scale) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stickers added before the first layout are placed now.
        if ((oldw == 0 || oldh == 0) && w > 0 && h > 0) {
            // Only the first change away from a zero size triggers this, so later resizes leave
            // stickers where the user put them.
            for (Sticker s : stickers) place(s);
        }
    }

    /** Moves a constrained sticker's bounding box back inside the view (centred if larger). */
    private void constrain(Sticker s) {
        // A width of 0 means the view has not been laid out yet, so there is no area to clamp
        // into.
        if (!constrained || getWidth() == 0) return;
        RectF b = s.getBounds();
        s.matrix.postTranslate(shift(b.left, b.right, getWidth()), shift(b.top, b.bottom, getHeight()));
    }

    private static float shift(float lo, float hi, int size) {
        // Example with size 1000: a span from -50 to 300 shifts by 50; a span from 800 to 1100
        // shifts by -100; a span from 0 to 1200 is wider than the view and shifts by -100, which
        // centres it.
        if (hi - lo > size) return size / 2f - (lo + hi) / 2;
        return lo < 0 ? -lo : hi > size ? size - hi : 0;
    }

    /** Scales by the distance from the sticker centre and rotates by the angle, relative to the down point. */
    public void zoomAndRotate(float x, float y) {
        if (current == null) return;
        // The matrix is reset to its state at touch down, so the scale and angle are measured from
        // the start of the gesture and do not compound on each move.
        current.matrix.set(downMatrix);
        float[] c = current.getCenter();
        float d0 = (float) Math.hypot(downX - c[0], downY - c[1]);
        // When the down point lies exactly on the centre, no ratio can be formed, so the sticker
        // stays as it was at touch down.
        if (d0 == 0) return;
        // Example: a finger that started 100 px from the centre and is now 150 px away gives a
        // scale of 1.5. Moving from 0° to 90° around the centre rotates the sticker by 90.
        float scale = (float) Math.hypot(x - c[0], y - c[1]) / d0;
        float angle = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]) - Math.atan2(downY - c[1], downX - c[0]));
        current.matrix.postScale(scale, scale, c[0], c[1]);
        current.matrix.postRotate(angle, c[0], c[1]);
        constrain(current);
        invalidate();
    }

    private StickerIcon iconAt(float x, float y) {
        if (current == null) return null;
        float[] c = current.getCorners();
        for (StickerIcon icon : icons) {
            float r = icon.getRadius();
            // A hit means the touch is within the icon's radius of its corner. Icons without an
            // event are drawn but cannot be hit. The first match in list order wins.
            if (icon.iconEvent != null && Math.hypot(x - c[icon.gravity * 2], y - c[icon.gravity * 2 + 1]) <= r) return icon;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on touch down means the view gets no further events of that gesture, so
        // touches go to the views beneath it.
        if (locked) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // iconAt returns null when no sticker is current, so current is non-null inside
                // this branch.
                activeIcon = iconAt(x, y);
                if (activeIcon != null) {
                    // The snapshot is taken before the icon's handler runs, so its move handling
                    // can rebuild the matrix from it.
                    downMatrix.set(current.matrix);
                    activeIcon.iconEvent.onActionDown(this, event);
                    invalidate();
                    return true;
                }
                // A touch that misses every icon clears the selection and starts it again. A touch
                // on empty space leaves nothing selected and returns false, so the gesture is not
                // claimed.
                current = null;
                for (int i = stickers.size() - 1; i >= 0 && current == null; i--) {
                    if (stickers.get(i).contains(x, y)) current = stickers.get(i);
                }
                if (current != null) downMatrix.set(current.matrix);
                invalidate();
                return current != null;
            case MotionEvent.ACTION_MOVE:
                if (activeIcon != null) {
                    activeIcon.iconEvent.onActionMove(this, event);
                } else if (current != null) {
                    // The new position is the snapshot plus the total movement since touch down,
                    // and constrain then keeps it inside the view.
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(x - downX, y - downY);
                    constrain(current);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger ends only the icon gesture; the sticker stays selected.
                if (activeIcon != null) activeIcon.iconEvent.onActionUp(this, event);
                activeIcon = null;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker s : stickers) {
            canvas.save();
            canvas.concat(s.matrix);
            // The flip is applied inside the sticker's own coordinates, around its centre, so it
            // mirrors the sticker in place. It is kept as a flag outside the matrix, so toggling
            // it back restores the sticker exactly.
            if (s.flipped) canvas.scale(-1, 1, s.getWidth() / 2f, s.getHeight() / 2f);
            s.draw(canvas);
            canvas.restore();
        }
        if (current == null || locked) return;
        // c holds four x,y pairs, which the border below reads as top-left, top-right,
        // bottom-left, bottom-right. drawLines takes four floats per segment.
        float[] c = current.getCorners();
        // Border: top-left, top-right, bottom-right, bottom-left, back to top-left.
        canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, borderPaint);
        // The icons are drawn after the border so they appear on top of it.
        for (StickerIcon icon : icons) icon.draw(canvas, c[icon.gravity * 2], c[icon.gravity * 2 + 1]);
    }
}
