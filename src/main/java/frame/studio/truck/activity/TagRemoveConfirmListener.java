/*
 * Confirms removal of a tag: it removes the drag listener's tagView from the editor's tagframe,
 * then closes the dialog.
 */
package frame.studio.truck.activity;

import android.content.DialogInterface;

public class TagRemoveConfirmListener implements DialogInterface.OnClickListener {

    public final TagDragTouchListener owner;

    public TagRemoveConfirmListener(TagDragTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.editor.tagframe.removeView(owner.tagView);
        dialog.dismiss();
    }
}
