package unnamed;

import android.view.MotionEvent;

import frame.studio.truck.sticker.ImageStickerView;

/** What a StickerIcon does while it is touched; acts on the view's current sticker. */
public interface StickerIconEvent {
    void onActionDown(ImageStickerView view, MotionEvent event);

    void onActionMove(ImageStickerView view, MotionEvent event);

    void onActionUp(ImageStickerView view, MotionEvent event);
}
