/*
 * Each test starts the editor through Host and checks what the user would see. The helpers read
 * ImageView bitmaps, test for the red half of Host.photo pictures, compare bitmap sizes and sample
 * frame colours. Checks on drawn views compare pixels against the top-left pixel of a decoded
 * frame resource. Screens started for a result are run through Host.start, and their results are
 * fed back with receiveResult.
 */
package frame.studio.truck;

import static android.graphics.Bitmap.Config.ARGB_8888;
import static org.junit.Assert.*;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.yalantis.ucrop.UCrop;

import frame.studio.truck.activity.Activity_Editor_Frame;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.FrameList;

/** The editor's jobs, each driven through its own views and results, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * This assumes the view holds a BitmapDrawable; any other drawable throws a
     * ClassCastException.
     */
    static Bitmap bmp(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /**
     * The loose thresholds let the check tolerate JPEG compression noise in the pictures
     * Host.photo writes.
     */
    static boolean red(Bitmap b, int x, int y) {
        int c = b.getPixel(x, y);
        return Color.red(c) > 200 && Color.blue(c) < 50;
    }

    static void size(int w, int h, Bitmap b) {
        // Sizes are compared as "WxH" strings, so a failure shows both dimensions at once.
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
    }

    static int frame(Activity a, int i) {
        // This is the reference colour: the top-left pixel of frame i as decoded from its
        // resource.
        return BitmapFactory.decodeResource(a.getResources(), FrameList.frames[i]).getPixel(0, 0);
    }

    static int layer(Activity_Editor_Frame e) {
        // The layer colour is read from imgSticker's background, which must be a ColorDrawable.
        return ((ColorDrawable) e.imgSticker.getBackground()).getColor();
    }

    /**
     * This clicks a button on the most recently shown AlertDialog.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
    }

    static Bitmap shown(View v) {
        // The alpha is the top byte, so >>> 24 gives 0..255. The loop redraws until pixel (1,150)
        // is fully opaque, at most 20 idles, because the image loads asynchronously.
        for (int i = 0; i < 20 && Host.draw(v).getPixel(1, 150) >>> 24 < 255; i++) Host.idle(v);
        return Host.draw(v);
    }

    @Test
    public void opensWithPhotoFittedUnderFrame() throws Exception {
        // The 400x300 photo is fitted to 320x240. The red left half stays on the left, and the
        // card shows frame 1 on top with the photo visible at (60,150).
        Activity_Editor_Frame e = Host.editor();
        Bitmap b = bmp(e.imgtemp);
        size(320, 240, b);
        assertTrue(red(b, 5, 120));
        assertFalse(red(b, 315, 120));
        Bitmap card = Host.draw(e.cardScreen);
        assertEquals(frame(e, 1), card.getPixel(1, 150));
        assertTrue(red(card, 60, 150));
    }

    @Test
    public void changeFrameThroughGrid() throws Exception {
        Activity_Editor_Frame e = Host.editor();
        Host.click(e.ll_Frame);
        IntentForResult req = shadowOf(e).getNextStartedActivityForResult();
        Activity grid = Host.start(req.intent);
        Host.click(((RecyclerView) grid.findViewById(R.id.rv_SelectFrames)).getChildAt(2));
        // The grid's result code and intent are handed back to the editor, as the system would do.
        shadowOf(e).receiveResult(req.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        assertEquals(FrameList.frames[2], e.Frameid);
        assertEquals(frame(e, 2), shown(e.imgBg).getPixel(1, 150));
        Host.click(e.imgblackleft);
        // This removes the overlay's tint so that the raw frame colour can be compared.
        e.imgaddl.clearColorFilter();
        assertEquals(frame(e, 2), shown(e.imgaddl).getPixel(1, 150));
    }

    @Test
    public void changeImagePicksAndCrops() throws Exception {
        Activity_Editor_Frame e = Host.editor();
        Host.click(e.ll_ChangeImage);
        IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri in = Host.photo(100, 200, 0);
        shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(in));
        IntentForResult crop = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(in, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop activity never runs, so its output file is filled by copying the input picture.
        Files.copy(new File(in.getPath()).toPath(), new File(out.getPath()).toPath());
        shadowOf(e).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        // The 100x200 crop is shown at its own size.
        size(100, 200, bmp(e.imgtemp));
    }

    @Test
    public void flipPhotoAndFrame() throws Exception {
        Activity_Editor_Frame e = Host.editor();
        Host.click(e.ll_Flip);
        Host.click(e.ll_FlipImage);
        // Mirroring the photo moves the blue half under (60,150). Flipping the frame sets
        // rotationY to 180, and a second photo flip brings the red back.
        assertFalse(red(Host.draw(e.cardScreen), 60, 150));
        Host.click(e.ll_Flip);
        Host.click(e.ll_FlipFrame);
        assertEquals(180, e.imgBg.getRotationY(), 0);
        Host.click(e.ll_Flip);
        Host.click(e.ll_FlipImage);
        assertTrue(red(Host.draw(e.cardScreen), 60, 150));
    }

    @Test
    public void blackWhiteShowsOneOverlayInGray() throws Exception {
        Activity_Editor_Frame e = Host.editor();
        ImageView[] buttons = {e.imgblacktop, e.imgblackbottom, e.imgblackright, e.imgblackleft};
        View[] overlays = {e.imgaddt, e.imgaddb, e.imgaddr, e.imgaddl};
        for (int i = 0; i < 4; i++) {
            Host.click(e.llblackwhite);
            Host.click(buttons[i]);
            // Only the overlay that matches the pressed side is visible.
            for (int j = 0; j < 4; j++) assertEquals(i == j ? VISIBLE : GONE, overlays[j].getVisibility());
            int c = shown(overlays[i]).getPixel(1, 150);
            // A grey pixel has red = green = blue, so the overlay is drawn in greyscale.
            assertEquals(Color.rgb(Color.red(c), Color.red(c), Color.red(c)), c);
        }
        Host.click(e.imgnon);
        for (View o : overlays) assertEquals(GONE, o.getVisibility());
    }

    @Test
    public void overlayPictureWithOpacity() throws Exception {
        Activity_Editor_Frame e = Host.editor();
        Host.click(e.llframe);
        Host.click(e.RvFramlist.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(frame(e, 2), Host.draw(e.imgBgblur).getPixel(1, 150));
        e.sbOpacitybar.setProgress(4);
        // An opacity progress of 4 gives the overlay an alpha of 100.
        assertEquals(100, Color.alpha(Host.draw(e.imgBgblur).getPixel(1, 150)));
    }

    @Test
    public void layerColourWithPickerAlpha() throws Exception {
        Activity_Editor_Frame e = Host.editor();
        Host.click(e.llstickerlayer);
        Host.click(e.Rvcolorlist.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(VISIBLE, e.imgSticker.getVisibility());
        // Picking colour 2 shows the layer with alpha 0x66. Progress 0 makes the layer fully
        // opaque and progress 100 makes it fully transparent, so alpha falls as progress rises.
        assertEquals(0x66F44336, layer(e));
        e.seekBarColorPicker.setProgress(0);
        assertEquals(0xFFF44336, layer(e));
        e.seekBarColorPicker.setProgress(100);
        assertEquals(0x00F44336, layer(e));
    }

    @Test
    public void backClosesPanelThenAsks() throws Exception {
        Activity_Editor_Frame e = Host.editor();
        Host.click(e.llframe);
        // The first back press only closes the open frame list, with no dialog. After that, back
        // asks: the negative answer stays and the positive answer finishes.
        e.onBackPressed();
        assertEquals(GONE, Host.idle(e).llframelist.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        e.onBackPressed();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(e.isFinishing());
        e.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(Host.idle(e).isFinishing());
    }

    @Test
    public void backOrderInTextMode() throws Exception {
        Activity_Editor_Frame e = Host.editor();
        Host.click(e.lltexteditor);
        assertEquals(VISIBLE, e.Cardtext.getVisibility());
        // In text mode, back first hides Cardtext and returns to txtscrollView; a second back
        // returns to the main scrollView.
        e.onBackPressed();
        assertEquals(GONE, Host.idle(e).Cardtext.getVisibility());
        assertEquals(VISIBLE, e.txtscrollView.getVisibility());
        e.onBackPressed();
        assertEquals(GONE, Host.idle(e).txtscrollView.getVisibility());
        assertEquals(VISIBLE, e.scrollView.getVisibility());
    }

    @Test
    public void exifRotationAndScreenFit() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity_Editor_Frame e = Host.start(new Intent(Host.app(), Activity_Editor_Frame.class)
                .putExtra("imageUri", Host.photo(200, 300, 6).toString()).putExtra("Frame", 0));
        Bitmap b = bmp(e.imgtemp);
        // EXIF orientation 6 turns the 200x300 picture 90° clockwise, giving 300x200 with the red
        // half on top. Orientation 3 turns it 180°, moving red to the right, and orientation 8
        // turns it 90° counter-clockwise, moving red to the bottom.
        size(300, 200, b);
        assertTrue(red(b, 150, 5));
        assertFalse(red(b, 150, 195));
        assertTrue(red(e.loadBitmap(Host.photo(200, 300, 3)), 195, 150));
        b = e.loadBitmap(Host.photo(200, 300, 8));
        size(300, 200, b);
        assertTrue(red(b, 150, 195));
        // Large pictures come back reduced: 200x940 becomes 100x470 and 640x200 becomes 320x100,
        // keeping the aspect ratio.
        size(100, 470, e.loadBitmap(Host.photo(200, 940, 0)));
        size(320, 100, e.loadBitmap(Host.photo(640, 200, 0)));
        // A provider whose rows have no file path still gives its photo, unrotated.
        Uri picked = Uri.parse("content://photos/7");
        shadowOf(e.getContentResolver()).registerInputStream(picked, new FileInputStream(Host.photo(200, 300, 0).getPath()));
        RoboCursor noPath = new RoboCursor();
        noPath.setColumnNames(Arrays.asList("_display_name"));
        shadowOf(e.getContentResolver()).setCursor(picked, noPath);
        // The cursor has only a _display_name column, so no file path can be found; the picture is
        // still read from the stream, at 200x300.
        size(200, 300, e.loadBitmap(picked));
    }

    @Test
    public void scaleBitmapKeepsAspectInsideBox() {
        // A bare instance is enough here because scaleBitmap uses no activity lifecycle.
        Activity_Editor_Frame e = new Activity_Editor_Frame();
        Bitmap wide = Bitmap.createBitmap(400, 300, ARGB_8888);
        // A 400x300 bitmap is limited by width (108/400 = 0.27), giving 108x81. A 100x400 bitmap
        // is limited by height (192/400 = 0.48), giving 48x192. A zero box width returns the same
        // bitmap unscaled.
        size(108, 81, e.scaleBitmap(wide, 108, 192));
        size(48, 192, e.scaleBitmap(Bitmap.createBitmap(100, 400, ARGB_8888), 108, 192));
        assertSame(wide, e.scaleBitmap(wide, 0, 192));
    }
}
