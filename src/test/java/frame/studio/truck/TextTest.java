/*
 * Robolectric tests of the editor's text tools: the quote picker, the text preview, draggable
 * tags, and the text list kept between editors. The quote test plays both sides of the category
 * screen by handing its result back to the editor itself. The tag test opens the tag dialog
 * through tagDialog and confirms it with ok. It then sends touch and editor actions straight to
 * the tag's EditText inside tagframe.
 */
package frame.studio.truck;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.view.MotionEvent.*;
import static android.view.View.*;
import static android.view.ViewGroup.LayoutParams.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import frame.studio.truck.activity.Activity_Editor_Frame;
import frame.studio.truck.activity.Activity_Message_Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.DrawableSticker;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
    /**
     * Types the text into the dialog's EditText view and confirms it.
     */
    static AlertDialog tagDialog(Activity_Editor_Frame e, String text) {
        Host.click(e.llTag);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(text);
        return ok(d);
    }

    static AlertDialog ok(AlertDialog d) {
        d.getButton(BUTTON_POSITIVE).performClick();
        return Host.idle(d);
    }

    static void touch(EditText t, int action, int x, int y) {
        t.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A quote tapped on the category screen comes back as the preview text, and done stamps it as a sticker. */
    @Test
    public void quoteFromCategoryScreenIsPreviewedThenStamped() throws Exception {
        Activity_Editor_Frame e = Host.editor();
        Host.click(e.lltexteditor);
        Host.click(e.llCahngeText);
        Intent i = Host.next(e);
        Activity_Message_Category m = Host.start(i);
        ListView lv = m.lvMessages;
        // Picking the item at position 1 must finish the category screen with a result.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        assertTrue(m.isFinishing());
        // Robolectric does not pass that result back by itself, so the test delivers the category
        // screen's result code and intent to the editor for the pending request.
        shadowOf(e).receiveResult(i, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        Host.idle(e);
        assertEquals(lv.getItemAtPosition(1), e.tvText.getText().toString());
        assertEquals(VISIBLE, e.tvText.getVisibility());
        Host.click(e.imgtextdone);
        // Done turns the preview into a DrawableSticker whose bitmap matches a drawing of tvText.
        // It then hides the text panels and brings the main tools back.
        Bitmap b = ((BitmapDrawable) ((DrawableSticker) e.stickerView.getCurrentSticker()).drawable).getBitmap();
        assertTrue(b.sameAs(Host.draw(e.tvText)));
        assertEquals(GONE, e.Rltextview.getVisibility());
        assertEquals(GONE, e.txtscrollView.getVisibility());
        assertEquals(VISIBLE, e.scrollView.getVisibility());
        assertEquals(VISIBLE, e.imgdone.getVisibility());
    }

    /** The text tab shows the preview and its card; full size toggles; remove resets and hides the preview. */
    @Test
    public void previewShownToggledFullSizeAndRemoved() throws Exception {
        Activity_Editor_Frame e = Host.editor();
        Host.click(e.lltexteditor);
        assertEquals(VISIBLE, e.tvText.getVisibility());
        assertEquals(VISIBLE, e.Cardtext.getVisibility());
        Host.click(e.textfullscreen);
        // Each full-size click switches the preview width between MATCH_PARENT and WRAP_CONTENT.
        assertEquals(MATCH_PARENT, e.tvText.getLayoutParams().width);
        Host.click(e.textfullscreen);
        assertEquals(WRAP_CONTENT, e.tvText.getLayoutParams().width);
        Host.click(e.llremovetext);
        assertEquals("Type here", e.tvText.getText().toString());
        assertEquals(GONE, e.tvText.getVisibility());
    }

    /** Ok adds a tag unless empty; it drags only inside the frame; done ends editing, a bare action does not crash; only a tap at its own right edge removes it. */
    @Test
    public void tagAddedRefusedWhenEmptyDraggedAndRemoved() throws Exception {
        Activity_Editor_Frame e = Host.editor();
        // An empty tag text is refused with a toast, and no view is added.
        tagDialog(e, "");
        assertEquals("Please enter some text first.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, e.tagframe.getChildCount());
        tagDialog(e, "Hi");
        EditText t = (EditText) e.tagframe.getChildAt(0);
        assertEquals("Hi", t.getText().toString());
        shadowOf(e).setCurrentFocus(t);
        // The move from y 10 to 60 shifts the tag down by 50. The jump to 400 would take it out of
        // the frame, so it is ignored and the tag stays at 50.
        touch(t, ACTION_DOWN, 10, 10);
        touch(t, ACTION_MOVE, 10, 60);
        touch(t, ACTION_MOVE, 10, 400);
        touch(t, ACTION_UP, 10, 400);
        assertEquals(50, t.getY(), 0);
        // Lifting the finger after a drag must not raise the remove dialog.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Done clears the tag's focus, and a bare IME_NULL action must be handled without an
        // exception.
        t.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(t.isFocused());
        t.onEditorAction(EditorInfo.IME_NULL);
        // Released 100 px short of the tag's right edge, with the tag 100 px from the screen's left.
        MotionEvent up = MotionEvent.obtain(0, 0, ACTION_UP, t.getRight(), 60, 0);
        up.offsetLocation(-100, 0);
        t.dispatchTouchEvent(up);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // A lift 5 px inside the tag's right edge raises the remove dialog, and confirming it
        // empties tagframe.
        touch(t, ACTION_UP, t.getRight() - 5, 60);
        ok(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, e.tagframe.getChildCount());
    }

    /** The first editor stores the four defaults and, when destroyed, the field's text; the next one finds them. */
    @Test
    public void savedTextKeptAcrossTwoEditors() throws Exception {
        Intent in = new Intent(Host.app(), Activity_Editor_Frame.class).putExtra("imageUri", Host.photo(40, 30, 0).toString());
        ActivityController<Activity_Editor_Frame> c = Robolectric.buildActivity(Activity_Editor_Frame.class, in).setup();
        assertEquals(4, c.get().arrayList.size());
        c.get().edttext.setText("Kept");
        // Destroying the first editor stores the typed text. The next editor, built from the same
        // intent, finds that text appended as the fifth entry.
        c.pause().stop().destroy();
        Activity_Editor_Frame e = Host.start(in);
        assertEquals(5, e.arrayList.size());
        assertEquals("Kept", e.arrayList.get(4).text);
    }
}
