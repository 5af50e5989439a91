/*
 * Flip action for a sticker icon: each touch down toggles the current sticker's flipped flag,
 * which the sticker view applies when drawing. Two taps restore the original, and moves and lifts
 * do nothing.
 */
package unnamed;

import android.view.MotionEvent;

import frame.studio.truck.sticker.ImageStickerView;

/** Mirrors the current sticker horizontally about its centre. */
public class FlipIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(ImageStickerView view, MotionEvent event) {
        Sticker s = view.getCurrentSticker();
        if (s != null) {
            s.flipped = !s.flipped;
            view.invalidate();
        }
    }

    @Override
    public void onActionMove(ImageStickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(ImageStickerView view, MotionEvent event) {
    }
}
