/*
 * Robolectric tests for the editor's finish dialog and the save screen's actions. The editor test
 * answers the dialog raised by the done button. A yes locks the sticker view, captures the card
 * into the shared ImageHolder bitmap and starts the save screen; a no changes nothing. The
 * save-screen tests seed that same shared bitmap through save, start the screen and click one
 * action: download, back, wallpaper or share.
 */
package frame.studio.truck;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import androidx.test.platform.app.InstrumentationRegistry;

import frame.studio.truck.activity.Activity_Editor_Frame;
import frame.studio.truck.activity.Activity_Save_Frame;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ImageHolder;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    /**
     * Fills the shared holder with a fresh 30x20 bitmap before the save screen starts, because the
     * screen takes its picture from there. It then clicks the view with the given id and returns
     * the screen for checks.
     */
    private Activity_Save_Frame save(int id) throws Exception {
        ImageHolder.getInstance().savedBitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        ImageHolder.getInstance().savedBitmap.eraseColor(0xff00ff00);
        Activity_Save_Frame s = Host.start(new Intent(Host.app(), Activity_Save_Frame.class));
        Host.click(s.findViewById(id));
        return s;
    }

    /**
     * A move event works as a probe: the sticker view returns false from onTouchEvent while it is
     * locked, so true means stickers can still be moved.
     */
    private static boolean moves(Activity_Editor_Frame ed) {
        return ed.stickerView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0));
    }

    private static void answer(Activity_Editor_Frame ed, int button) {
        Host.click(ed.imgdone);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    @Test
    public void saveYesLocksStickersAndOpensSaveScreenWithCapturedCardNoDoesNothing() throws Exception {
        Activity_Editor_Frame ed = Host.editor();
        answer(ed, AlertDialog.BUTTON_NEGATIVE);
        // No started activity and a view that still moves show that answering no leaves the editor
        // as it was.
        assertNull(Host.next(ed));
        assertTrue(moves(ed));
        answer(ed, AlertDialog.BUTTON_POSITIVE);
        Intent next = Host.next(ed);
        assertFalse(moves(ed));
        // Yes must both capture the card and hand it on. The holder's bitmap matches a fresh
        // drawing of cardScreen, and the save screen shows that very instance.
        Bitmap shot = ImageHolder.getInstance().savedBitmap;
        assertTrue(shot.sameAs(Host.draw(ed.cardScreen)));
        Activity_Save_Frame s = Host.start(next);
        assertSame(shot, ((BitmapDrawable) s.Imgoutput.getDrawable()).getBitmap());
        // Pausing and resuming the editor unlocks the sticker view again, so editing can go on
        // after a return from the save screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(ed);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(ed);
        assertTrue(moves(ed));
    }

    @Test
    public void downloadWritesDecodablePictureAndSaysWhere() throws Exception {
        Activity_Save_Frame s = save(R.id.Sldownload);
        // The toast names the written file; dropping its first nine characters leaves the path.
        File file = new File(ShadowToast.getTextOfLatestToast().substring(9));
        assertEquals(s.getExternalFilesDir("Pictures"), file.getParentFile());
        Bitmap b = BitmapFactory.decodeFile(file.getPath());
        assertTrue(b.sameAs(s.bitmap));
    }

    @Test
    public void backClosesSaveScreen() throws Exception {
        assertTrue(save(R.id.Imgback).isFinishing());
    }

    @Test
    public void wallpaperIsSetToPicture() throws Exception {
        Activity_Save_Frame s = save(R.id.Slwallpaper);
        assertTrue(shadowOf(WallpaperManager.getInstance(s)).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(s.bitmap));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsFileProviderStreamThroughChooserOrToInstalledAppElseSaysMissing() throws Exception {
        Activity_Save_Frame s = save(R.id.Slwhtsup);
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());
        // Installing a package with that name in the shadow package manager lets the app-targeted
        // send go ahead.
        shadowOf(s.getPackageManager()).installPackage(new PackageInfo() {{ packageName = "com.whatsapp"; }});
        Host.click(s.findViewById(R.id.Slwhtsup));
        Intent app = shadowOf(s).getNextStartedActivity();
        assertEquals("com.whatsapp", app.getPackage());
        Host.click(s.findViewById(R.id.Slshare));
        // Share wraps its send intent in a chooser, so the intent to inspect is the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Both routes must carry the PNG as a FileProvider content URI with read permission
        // granted, because another app cannot read this app's cache directory by path.
        for (Intent i : new Intent[]{app, send}) {
            assertEquals(Intent.ACTION_SEND, i.getAction());
            assertEquals("image/png", i.getType());
            assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
            assertEquals("content://frame.studio.truck.fileprovider/cache/shared/shared.png", i.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        }
        assertNull(send.getPackage());
        assertTrue(BitmapFactory.decodeFile(new File(s.getCacheDir(), "shared/shared.png").getPath()).sameAs(s.bitmap));
    }
}
