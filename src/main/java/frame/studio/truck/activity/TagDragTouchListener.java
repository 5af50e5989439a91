/*
 * Handles touches on one tag. Every event makes this tag the editor's activeTagEdit and focuses
 * it. A release near its right edge asks whether to remove it, and press-then-move drags it
 * vertically inside tagframe. Drag state lives in the editor's shared fields, so only one drag is
 * tracked at a time.
 */
package frame.studio.truck.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class TagDragTouchListener implements View.OnTouchListener {
    public final TagDialogClickListener owner;
    public final EditText tagInput;
    public final View tagView;

    public TagDragTouchListener(TagDialogClickListener owner, EditText newEdit, View withBorder) {
        this.owner = owner;
        this.tagInput = newEdit;
        this.tagView = withBorder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        owner.editor.activeTagEdit.clearFocus();
        tagInput.clearFocus();
        owner.editor.activeTagEdit = tagInput;
        owner.editor.activeTagEdit.requestFocus();
        // A tap released near the right edge asks whether to remove the tag
        if (ev.getAction() == MotionEvent.ACTION_UP && ev.getX() >= (owner.editor.activeTagEdit.getWidth() - 70)) {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(owner.editor, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            } else {
                builder = new AlertDialog.Builder(owner.editor);
            }
            builder.setTitle("Alert!");
            builder.setMessage("Are you sure ? want to remove the text ?");
            builder.setPositiveButton("Ok",
                    new TagRemoveConfirmListener(this));
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
            owner.editor.hideKeyboardFrom(owner.editor);
        }
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                owner.editor.startViewY = v.getY();
                owner.editor.tagDragging = false;
                // Storing the finger's offset from the tag's top keeps the tag from jumping to the
                // finger on the first move.
                owner.editor.touchOffsetY = ev.getRawY() - v.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float y = ev.getRawY() - owner.editor.touchOffsetY;

                float scrollDiff = Math.abs(owner.editor.startViewY - v.getY());
                // A move more than 3 pixels from the starting Y counts as a drag.
                owner.editor.tagDragging = scrollDiff > 3;
                // Keeps the whole tag inside tagframe: with a 600-pixel frame and an 80-pixel tag,
                // Y must lie strictly between 0 and 520.
                if (y > 0 && y < owner.editor.tagframe.getHeight() - owner.editor.activeTagEdit.getHeight()) {
                    v.setY(y);
                }
                break;
        }
        // Returning true consumes the event, so the EditText's own touch handling does not run.
        return true;
    }
}
