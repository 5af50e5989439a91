/*
 * The tests open the editor's filter strip and check thumbnail colours: the original first, then
 * greyscale versions. They also check that a filter tap redraws the frame in imgBg and that
 * position 0 restores it.
 */
package frame.studio.truck;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import frame.studio.truck.activity.Activity_Editor_Frame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    /**
     * This is the top-left colour of frame 1, which Host.editor opens with.
     */
    static final int BLUE = 0xff1e88e5;

    static void assertMono(int p) {
        // This passes only for an opaque grey pixel that differs from the unfiltered BLUE.
        assertTrue(p != BLUE && Color.alpha(p) == 255 && Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p));
    }

    static int thumb(Activity_Editor_Frame e, int i) {
        // This reads pixel (1,1) of the thumbnail bitmap at strip position i.
        ImageView v = e.Rvthumbnails.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imgThumbnail);
        return ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(1, 1);
    }

    /** The strip shows the frame first as it is, then through each filter, and follows a frame change. */
    @Test
    public void thumbnailsPreviewTheCurrentFrame() throws Exception {
        Activity_Editor_Frame e = Host.editor();
        Host.click(e.llFilter);
        // The six items are the original plus each filter that Filter.getFilters() returns.
        assertEquals(6, e.Rvthumbnails.getAdapter().getItemCount());
        assertEquals(BLUE, thumb(e, 0));
        assertMono(thumb(e, 1));
        Host.click(e.findViewById(R.id.ll_Frame));
        Intent i = Host.next(e);
        Activity s = Host.start(i);
        Host.click(((RecyclerView) s.findViewById(R.id.rv_SelectFrames)).getChildAt(0));
        shadowOf(e).receiveResult(i, shadowOf(s).getResultCode(), null);
        Host.click(e.llFilter);
        // After frame 0 is chosen, reopening the strip rebuilds it from the new frame.
        assertEquals(0xffe53935, thumb(e, 0));
    }

    /** A filter tap draws the frame, at imgBg's size, through that filter; position 0 puts the frame back. */
    @Test
    public void filterTapRedrawsFrameAndOriginalRestoresIt() throws Exception {
        Activity_Editor_Frame e = Host.editor();
        Host.click(e.llFilter);
        Host.click(e.Rvthumbnails.findViewHolderForAdapterPosition(1).itemView);
        Bitmap b = ((BitmapDrawable) e.imgBg.getDrawable()).getBitmap();
        // The filtered frame is drawn at imgBg's height.
        assertEquals(e.imgBg.getHeight(), b.getHeight());
        assertMono(Host.draw(e.imgBg).getPixel(2, 2));
        // The frame's transparent centre stays fully transparent after filtering.
        assertEquals(0, Host.draw(e.imgBg).getPixel(150, 150));
        Host.click(e.Rvthumbnails.findViewHolderForAdapterPosition(0).itemView);
        // Position 0 puts the unfiltered frame colour back.
        assertEquals(BLUE, Host.draw(e.imgBg).getPixel(2, 2));
    }
}
