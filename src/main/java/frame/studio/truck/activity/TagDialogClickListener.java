/*
 * Handles the OK button of the tag dialog. It inflates a bordered tag layout, copies the typed
 * text into its EditText, adds it to the editor's tagframe and makes it the editor's
 * activeTagEdit. It then attaches the outside-touch, focus, drag and keyboard-action listeners,
 * each of which reaches the editor through this object. Empty text adds nothing and shows a toast
 * instead.
 */
package frame.studio.truck.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import frame.studio.truck.R;

public class TagDialogClickListener implements DialogInterface.OnClickListener {

    public final Activity_Editor_Frame editor;
    public final EditText tagInput;

    public TagDialogClickListener(Activity_Editor_Frame editor, EditText tag) {
        this.editor = editor;
        this.tagInput = tag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final View withBorder = ((LayoutInflater)editor.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_taglayout_frame, null);
        final EditText newEdit = withBorder.findViewById(R.id.edtTag);
        // The previous tag loses focus before the new one takes over as activeTagEdit.
        if (editor.activeTagEdit != null) {
            editor.activeTagEdit.clearFocus();
        }
        if (!TextUtils.isEmpty(tagInput.getText().toString())) {
            newEdit.setText(tagInput.getText().toString());
            editor.activeTagEdit = newEdit;
            // The tag fills tagframe's width and wraps its height.
            withBorder.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            editor.activeTagEdit.requestFocus();
            editor.activeTagEdit.setBackground(editor.getResources().getDrawable(R.drawable.edtborder));
            editor.tagframe.addView(withBorder);
            editor.tagframe.bringToFront();
            editor.activeTagEdit.setBackground(editor.getResources().getDrawable(R.drawable.tagborder));
            editor.tagframe.setOnTouchListener(new TagOutsideTouchListener(this,newEdit ));
            editor.activeTagEdit.setOnFocusChangeListener(new TagFocusChangeListener( this ));
            newEdit.setOnTouchListener(new TagDragTouchListener(this,newEdit, withBorder));
            editor.activeTagEdit.setOnEditorActionListener(new TagEditorActionListener( this ));
        } else Toast.makeText(editor, "Please enter some text first.", Toast.LENGTH_SHORT).show();
    }
}
