/*
 * Robolectric tests of the editor's sticker layer and its text-sticker controls. Taps on the shape
 * and sticker lists add a DrawableSticker. Touch events sent straight to the sticker view check
 * selection, dragging with clamping, the corner icons and locking. The text tests first create a
 * TextSticker through the text tab. They then drive the colour tabs, font list, seek bars, shadow
 * sections and align tab, and read the results from the sticker's two paints, its alignment and
 * its size.
 */
package frame.studio.truck;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import frame.studio.truck.activity.Activity_Editor_Frame;
import frame.studio.truck.sticker.ImageStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.DrawableSticker;
import unnamed.EditorAssets;
import unnamed.Sticker;
import unnamed.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    /**
     * Clicks the tab, then the item at adapter position i. Where the row has an imgShape child,
     * the click goes to that child instead of the whole row.
     */
    private static void tap(View tab, RecyclerView rv, int i) {
        Host.click(tab);
        View v = rv.findViewHolderForAdapterPosition(i).itemView, img = v.findViewById(R.id.imgShape);
        Host.click(img != null ? img : v);
    }

    private static boolean touch(ImageStickerView v, int action, float x, float y) {
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Clicking the text tab adds a text sticker and makes it current, which is how each text test
     * gets its sticker.
     */
    private static TextSticker text(Activity_Editor_Frame a) {
        Host.click(a.lltexteditor);
        return (TextSticker) a.stickerView.getCurrentSticker();
    }

    @Test
    public void shapeTapAddsThatShapeCentred() throws Exception {
        Activity_Editor_Frame a = Host.editor();
        tap(a.llTextshape, a.Rvshapelist, 2);
        Sticker s = a.stickerView.getCurrentSticker();
        assertEquals(a.getDrawable(a.shapeImages[2]).getConstantState(), ((DrawableSticker) s).drawable.getConstantState());
        assertArrayEquals(new float[]{a.stickerView.getWidth() / 2f, a.stickerView.getHeight() / 2f}, s.getCenter(), 1);
    }

    @Test
    public void stickerTapAddsThatSticker() throws Exception {
        Activity_Editor_Frame a = Host.editor();
        tap(a.llemoji, a.Rvsticker_list, 1);
        assertSame(EditorAssets.getInstance().stickers[1], ((DrawableSticker) a.stickerView.getCurrentSticker()).drawable);
    }

    @Test
    public void touchSelectsTopmostAndDragMovesItInsideTheView() throws Exception {
        Activity_Editor_Frame a = Host.editor();
        ImageStickerView v = a.stickerView;
        tap(a.llTextshape, a.Rvshapelist, 0);
        tap(a.llTextshape, a.Rvshapelist, 1);
        Sticker top = v.getCurrentSticker();
        float[] c = top.getCenter();
        // A touch on empty space at (1, 1) is not consumed and clears the selection.
        assertFalse(touch(v, MotionEvent.ACTION_DOWN, 1, 1));
        assertNull(v.getCurrentSticker());
        // With two shapes stacked at the centre, a touch there selects the one added last.
        touch(v, MotionEvent.ACTION_DOWN, c[0], c[1]);
        assertSame(top, v.getCurrentSticker());
        touch(v, MotionEvent.ACTION_MOVE, c[0] + 10, c[1] + 5);
        assertArrayEquals(new float[]{c[0] + 10, c[1] + 5}, top.getCenter(), 0.01f);
        // An oversized move is clamped: the sticker stops with its right edge at the view's width
        // and its top at zero.
        touch(v, MotionEvent.ACTION_MOVE, c[0] + 5000, c[1] - 5000);
        RectF b = top.getBounds();
        assertEquals(v.getWidth(), b.right, 0.01f);
        assertEquals(0, b.top, 0.01f);
    }

    @Test
    public void cornerIconsFlipZoomRotateAndDelete() throws Exception {
        Activity_Editor_Frame a = Host.editor();
        ImageStickerView v = a.stickerView;
        tap(a.llTextshape, a.Rvshapelist, 0);
        Sticker s = v.getCurrentSticker();
        float[] k = s.getCorners(), c = s.getCenter();
        // A down and up on the corner at k[2], k[3] with no move counts as a tap on the flip icon.
        touch(v, MotionEvent.ACTION_DOWN, k[2], k[3]);
        touch(v, MotionEvent.ACTION_UP, k[2], k[3]);
        assertTrue(s.flipped);
        // The target is the fourth corner turned 90 degrees about the centre and pushed 1.2 times
        // farther out. For example, with centre (100, 100) and corner (130, 120), x = 100 - 20 *
        // 1.2 = 76 and y = 100 + 30 * 1.2 = 136. Dragging the corner icon there must rotate and
        // zoom the sticker until that corner follows the finger.
        float x = c[0] - (k[7] - c[1]) * 1.2f, y = c[1] + (k[6] - c[0]) * 1.2f;
        touch(v, MotionEvent.ACTION_DOWN, k[6], k[7]);
        touch(v, MotionEvent.ACTION_MOVE, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        k = s.getCorners();
        assertArrayEquals(new float[]{x, y}, new float[]{k[6], k[7]}, 0.5f);
        // The first corner holds the delete icon. Once the sticker is deleted, a touch at its old
        // centre finds nothing.
        touch(v, MotionEvent.ACTION_DOWN, k[0], k[1]);
        assertNull(v.getCurrentSticker());
        assertFalse(touch(v, MotionEvent.ACTION_DOWN, c[0], c[1]));
    }

    @Test
    public void lockedViewIgnoresTouchesAndHidesHandles() throws Exception {
        Activity_Editor_Frame a = Host.editor();
        ImageStickerView v = a.stickerView;
        tap(a.llTextshape, a.Rvshapelist, 0);
        // A selected sticker draws its handles while the view is unlocked. Locking must change the
        // drawing, and the locked drawing then serves as the handle-free reference.
        Bitmap handles = Host.draw(v);
        v.setLocked(true);
        Bitmap none = Host.draw(v);
        assertFalse(handles.sameAs(none));
        // A locked view consumes no touch and keeps its selection, because the empty-space tap
        // that would deselect is ignored.
        assertFalse(touch(v, MotionEvent.ACTION_DOWN, 1, 1));
        assertNotNull(v.getCurrentSticker());
        v.setLocked(false);
        // Once unlocked, the same tap deselects, and the view then draws exactly as it did when
        // locked.
        touch(v, MotionEvent.ACTION_DOWN, 1, 1);
        assertTrue(none.sameAs(Host.draw(v)));
    }

    @Test
    public void newTextStickerSaysHelloAndFollowsTyping() throws Exception {
        Activity_Editor_Frame a = Host.editor();
        TextSticker t = text(a);
        assertEquals("Hello!", t.text);
        assertEquals("Hello!", a.edttext.getText().toString());
        assertEquals(View.VISIBLE, a.Cardtext.getVisibility());
        assertEquals(View.VISIBLE, a.txtscrollView.getVisibility());
        int w = t.getWidth();
        a.edttext.setText("Hello trucks!");
        assertEquals("Hello trucks!", t.text);
        assertTrue(t.getWidth() > w);
    }

    @Test
    public void colourTabsAndFontReachTheTextPaints() throws Exception {
        Activity_Editor_Frame a = Host.editor();
        TextSticker t = text(a);
        int[] c = EditorAssets.colors;
        tap(a.llTextColor, a.Rvcolorlist, 2);
        // Each palette colour reaches the paints ANDed with 0x66FFFFFF, so the expected value for
        // c[2] is in that masked form.
        assertEquals(c[2] & 0x66FFFFFF, t.textPaint.getColor());
        tap(a.llTextshadow, a.Rvcolorlist, 4);
        assertEquals(c[4] & 0x66FFFFFF, t.textPaint.getShadowLayerColor());
        assertEquals(c[4] & 0x66FFFFFF, t.strokePaint.getShadowLayerColor());
        tap(a.llborder, a.Rvcolorlist, 5);
        assertTrue(t.strokeEnabled);
        assertEquals(c[5] & 0x66FFFFFF, t.strokePaint.getColor());
        assertEquals(1.5f, t.strokePaint.getStrokeWidth(), 0);
        tap(a.llTextbackground, a.Rvcolorlist, 1);
        Bitmap bmp = Bitmap.createBitmap(t.getWidth(), t.getHeight(), Bitmap.Config.ARGB_8888);
        t.draw(new Canvas(bmp));
        // The background colour is checked by drawing the sticker on a bitmap of its own size and
        // reading the top-left pixel.
        assertEquals(0x66FFFFFF, bmp.getPixel(0, 0));
        tap(a.llTextstyle, a.RvFontlist, 1);
        assertNotNull(t.textPaint.getTypeface());
        // The font must reach both paints as one Typeface instance, so that the outline and the
        // fill share a face.
        assertSame(t.textPaint.getTypeface(), t.strokePaint.getTypeface());
    }

    @Test
    public void barsSetSizeSpacingAndBorderWidth() throws Exception {
        Activity_Editor_Frame a = Host.editor();
        TextSticker t = text(a);
        int h = t.getHeight(), w;
        a.seekbartextsize.setProgress(40);
        // Size progress is taken in sp: 40 becomes 40 times scaledDensity pixels, and the sticker
        // grows taller.
        assertEquals(40 * a.getResources().getDisplayMetrics().scaledDensity, t.textPaint.getTextSize(), 0.01f);
        assertTrue(t.getHeight() > h);
        w = t.getWidth();
        a.seekbartextspace.setProgress(25);
        // Spacing progress is divided by 100, so 25 gives a letter spacing of 0.25 on both paints.
        assertEquals(0.25f, t.textPaint.getLetterSpacing(), 0);
        assertEquals(0.25f, t.strokePaint.getLetterSpacing(), 0);
        assertTrue(t.getWidth() > w);
        a.borderSeekbar.setProgress(30);
        assertTrue(t.strokeEnabled);
        // Border progress is divided by 10, so 30 gives a stroke width of 3, and the stroke is
        // enabled.
        assertEquals(3f, t.strokePaint.getStrokeWidth(), 0);
    }

    @Test
    public void shadowBarSectionsGiveDirections() throws Exception {
        Activity_Editor_Frame a = Host.editor();
        TextSticker t = text(a);
        Host.click(a.llTextshadow);
        // Each row is {progress, dx, dy}. The bar's range is split into sections, each with a
        // fixed shadow offset, so progress 15 gives dx -5 and dy 5, while progress 10 gives no
        // offset.
        int[][] m = {{5, -5, -5}, {10, 0, 0}, {15, -5, 5}, {25, 5, -5}, {35, 5, 5}};
        for (int[] r : m) {
            a.seekBarshadowcolor.setProgress(r[0]);
            assertEquals(r[1], t.textPaint.getShadowLayerDx(), 0);
            assertEquals(r[2], t.textPaint.getShadowLayerDy(), 0);
        }
    }

    @Test
    public void alignTabCyclesNormalOppositeCentre() throws Exception {
        Activity_Editor_Frame a = Host.editor();
        TextSticker t = text(a);
        for (Layout.Alignment al : new Layout.Alignment[]{Layout.Alignment.ALIGN_NORMAL, Layout.Alignment.ALIGN_OPPOSITE, Layout.Alignment.ALIGN_CENTER}) {
            // Each click moves on to the next alignment, starting from normal.
            Host.click(a.llTextalign);
            assertEquals(al, t.alignment);
        }
    }

    @Test
    public void textStylesWithoutSelectionAskToSelect() throws Exception {
        Activity_Editor_Frame a = Host.editor();
        Runnable[] r = {() -> Host.click(a.llTextalign), () -> a.seekbartextsize.setProgress(50),
                () -> a.seekbartextspace.setProgress(50), () -> a.borderSeekbar.setProgress(50),
                () -> a.edttext.setText("x"), () -> tap(a.llTextstyle, a.RvFontlist, 0),
                () -> tap(a.llTextColor, a.Rvcolorlist, 0)};
        for (Runnable x : r) {
            // Comparing toast counts makes sure each action shows a new toast, and the test is not
            // reading one left over from an earlier action.
            int n = ShadowToast.shownToastCount();
            x.run();
            assertTrue(ShadowToast.shownToastCount() > n);
            assertEquals("Please select object", ShadowToast.getTextOfLatestToast());
        }
    }
}
