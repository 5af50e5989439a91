/*
 * Delete action for a sticker icon: on touch down it removes whichever sticker is current and
 * clears the selection, and it ignores moves and lifts.
 */
package unnamed;

import android.view.MotionEvent;

import frame.studio.truck.sticker.ImageStickerView;

/** Removes the current sticker. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(ImageStickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }

    @Override
    public void onActionMove(ImageStickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(ImageStickerView view, MotionEvent event) {
    }
}
