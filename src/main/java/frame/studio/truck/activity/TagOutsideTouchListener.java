/*
 * Watches presses on tagframe. Each ACTION_DOWN resets the active tag's background. If that tag is
 * focused and the press lands outside its on-screen rectangle, it also clears the tag's focus and
 * the selected state of the EditText this listener was built with. It returns false, so tagframe's
 * own touch handling still runs.
 */
package frame.studio.truck.activity;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import frame.studio.truck.R;

public class TagOutsideTouchListener implements View.OnTouchListener {

    public final TagDialogClickListener owner;
    public final EditText tagInput;

    public TagOutsideTouchListener(TagDialogClickListener owner, EditText tagInput) {
        this.owner = owner;
        this.tagInput = tagInput;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.editor.activeTagEdit.setBackground(owner.editor.getResources().getDrawable(R.drawable.tagborder));
            if (owner.editor.activeTagEdit.isFocused()) {
                Rect outRect = new Rect();
                owner.editor.activeTagEdit.getGlobalVisibleRect(outRect);
                // The rectangle and getRawX/Y are both absolute positions rather than positions
                // inside tagframe, so they can be compared directly.
                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
                    owner.editor.activeTagEdit.setBackground(owner.editor.getResources().getDrawable(R.drawable.tagborder));
                    owner.editor.activeTagEdit.clearFocus();
                    tagInput.setSelected(false);
                }
            }
        }
        return false;
    }
}
