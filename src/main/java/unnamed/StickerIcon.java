package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A handle drawn at a corner of the selected sticker; gravity 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. */
public class StickerIcon {
    public Drawable drawable;
    public int gravity;
    public StickerIconEvent iconEvent;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public float getRadius() {
        return drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() / 2f : 18;
    }

    /** Draws the icon centred on (x, y). */
    public void draw(Canvas canvas, float x, float y) {
        int r = (int) getRadius();
        drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
        drawable.draw(canvas);
    }
}
