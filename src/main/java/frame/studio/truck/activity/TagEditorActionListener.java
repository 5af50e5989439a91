/*
 * When the keyboard sends go, done, next, send or search, or an Enter key event arrives, hides the
 * keyboard and clears focus from the editor's activeTagEdit; it returns true for these and false
 * for anything else, leaving other actions to default handling.
 */
package frame.studio.truck.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class TagEditorActionListener implements TextView.OnEditorActionListener {
    public final TagDialogClickListener owner;

    public TagEditorActionListener(TagDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            owner.editor.hideKeyboardFrom(owner.editor);
            owner.editor.activeTagEdit.clearFocus();
            return true;
        }
        return false;
    }
}
