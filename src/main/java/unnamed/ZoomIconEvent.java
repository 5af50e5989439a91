package unnamed;

import android.view.MotionEvent;

import frame.studio.truck.sticker.ImageStickerView;

/** Scales and rotates the current sticker about its centre as the handle is dragged. */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(ImageStickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(ImageStickerView view, MotionEvent event) {
        view.zoomAndRotate(event.getX(), event.getY());
    }

    @Override
    public void onActionUp(ImageStickerView view, MotionEvent event) {
    }
}
