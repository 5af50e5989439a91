package unnamed;

import android.view.View;

import frame.studio.truck.activity.Activity_Editor_Frame;

/** Tap on a quote: it becomes the preview text, as a quote picked on the message screen does. */
public class TextItemClickListener implements View.OnClickListener {
    public final Activity_Editor_Frame.TextListAdapter adapter;
    public final int position;

    public TextItemClickListener(Activity_Editor_Frame.TextListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Activity_Editor_Frame editor = (Activity_Editor_Frame) adapter.inflater.getContext();
        String msg = adapter.strName[position];
        editor.tvText.setText(msg);
        editor.finalText = msg;
        editor.edttext.setText(msg);
        editor.tvText.setVisibility(View.VISIBLE);
    }
}
