/*
 * When the tag it is attached to loses focus, puts the tagborder background on the editor's
 * activeTagEdit; gaining focus changes nothing.
 */
package frame.studio.truck.activity;

import android.view.View;

import frame.studio.truck.R;

public class TagFocusChangeListener implements View.OnFocusChangeListener {

    public final TagDialogClickListener owner;

    public TagFocusChangeListener(TagDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            owner.editor.activeTagEdit.setBackground(owner.editor.getResources().getDrawable(R.drawable.tagborder));
        }
    }
}
