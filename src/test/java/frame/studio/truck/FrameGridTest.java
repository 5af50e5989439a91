/*
 * These tests drive the frame grid with the static FrameList.openedFromEditor flag set one way or
 * the other. From the start flow, a tap opens the editor with the photo uri and the frame index.
 * From the editor, a tap finishes the grid with RESULT_OK and stores FrameList.selectedIndex, and
 * the flag is cleared on the way. The time stored under PrefKey.TIME_ADS decides whether the ad
 * step rewrites it.
 */
package frame.studio.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import frame.studio.truck.activity.Activity_Editor_Frame;
import frame.studio.truck.activity.Activity_Select_Frame;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FrameList;
import unnamed.PrefKey;
import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
public class FrameGridTest {
    /**
     * This is the same pattern the tests use to write TIME_ADS values, so the stored strings
     * compare exactly.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    private Activity_Select_Frame tap(boolean fromEditor, int position) throws Exception {
        // The flag is static and read by the grid, so it has to be set before the grid starts.
        FrameList.openedFromEditor = fromEditor;
        Activity_Select_Frame grid = Host.start(new Intent(Host.app(), Activity_Select_Frame.class).putExtra("imageUri", "file:///p.jpg"));
        Host.click(((RecyclerView) grid.findViewById(R.id.rv_SelectFrames)).findViewHolderForAdapterPosition(position).itemView);
        return grid;
    }

    @Test
    public void tapFromStartFlowOpensEditorWithPhotoAndFrame() throws Exception {
        FrameList.openedFromEditor = true;
        Host.start(new Intent(Host.app(), Activity_Select_Frame.class)).onBackPressed();
        // Backing out of the grid clears the flag left from the editor.
        assertFalse(FrameList.openedFromEditor);
        Intent editor = Host.next(tap(false, 3));
        assertEquals(Activity_Editor_Frame.class.getName(), editor.getComponent().getClassName());
        assertEquals("file:///p.jpg", editor.getStringExtra("imageUri"));
        // The chosen position travels as the "Frame" extra, here 3.
        assertEquals(3, editor.getIntExtra("Frame", -1));
    }

    @Test
    public void tapFromEditorReturnsChosenFrameAfterTheAdFails() throws Exception {
        // The stored time is 600000 ms (ten minutes) ago; after the tap, TIME_ADS must still hold
        // exactly this string.
        String recent = FORMAT.format(new Date(System.currentTimeMillis() - 600000));
        Prefs.putString(PrefKey.TIME_ADS, recent);
        Activity_Select_Frame grid = tap(true, 2);
        assertTrue(grid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        assertEquals(2, FrameList.selectedIndex);
        // The grid clears the flag once it has returned the choice.
        assertFalse(FrameList.openedFromEditor);
        assertEquals(recent, Prefs.getString(PrefKey.TIME_ADS));
    }

    @Test
    public void after1800SecondsTheAdMobPathRewritesTimeAds() throws Exception {
        // The stored time is 1800000 ms, which is 1800 seconds, ago; after the tap, TIME_ADS must
        // have been replaced.
        String old = FORMAT.format(new Date(System.currentTimeMillis() - 1800000));
        Prefs.putString(PrefKey.TIME_ADS, old);
        Activity_Select_Frame grid = tap(true, 1);
        assertTrue(grid.isFinishing());
        assertNotEquals(old, Prefs.getString(PrefKey.TIME_ADS));
    }
}
