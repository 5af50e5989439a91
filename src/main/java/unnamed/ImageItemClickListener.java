package unnamed;

import android.view.View;

import frame.studio.truck.activity.Activity_Editor_Frame;

/**
 * Tap on an editor picture list item: a sticker (type 1) is added to the sticker layer, a frame
 * picture (type 2) goes on imgBgblur, whose alpha the opacity bar sets.
 */
public class ImageItemClickListener implements View.OnClickListener {
    public final Activity_Editor_Frame.ImageListAdapter adapter;
    public final int position;

    public ImageItemClickListener(Activity_Editor_Frame.ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's inflater was made from the editor.
        Activity_Editor_Frame editor = (Activity_Editor_Frame) adapter.inflater.getContext();
        if (adapter.type == 1) {
            editor.stickerView.addSticker(new DrawableSticker(adapter.drawables[position]));
        } else if (adapter.type == 2) {
            editor.imgBgblur.setImageResource(adapter.imageIds[position]);
        }
    }
}
