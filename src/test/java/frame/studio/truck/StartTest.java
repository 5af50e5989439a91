/*
 * Robolectric tests of the app's start. The launcher intent opens the splash, which hands over to
 * the start screen and finishes; the start button then leads through a photo pick to the frame
 * grid. Host helpers start each activity and read the intent it starts next. A separate test
 * checks that the application seeds the TIME_ADS preference at launch and leaves an existing value
 * alone.
 */
package frame.studio.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import frame.studio.truck.activity.Activity_Main_Frame;
import frame.studio.truck.activity.Activity_Select_Frame;
import frame.studio.truck.application.Application;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefKey;
import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherLeadsThroughSplashAndStartScreenToFrameGridWithPickedPhoto() throws Exception {
        Activity splash = Host.start(Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName()));
        Intent start = Host.next(splash);
        assertEquals(Activity_Main_Frame.class.getName(), start.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Activity main = Host.start(start);
        Host.click(main.findViewById(R.id.btn_Start));
        Uri photo = Host.photo(40, 30, 0);
        // Host.pick answers the picker with the photo, and the grid receives it as the imageUri
        // string extra.
        Intent grid = Host.pick(main, photo);
        assertEquals(Activity_Select_Frame.class.getName(), grid.getComponent().getClassName());
        assertEquals(photo.toString(), grid.getStringExtra("imageUri"));
    }

    @Test
    public void cancelledPickOpensNothing() throws Exception {
        Activity main = Host.start(new Intent(Host.app(), Activity_Main_Frame.class));
        Host.click(main.findViewById(R.id.btn_Start));
        Intent pick = shadowOf(main).getNextStartedActivity();
        // A RESULT_CANCELED answer with no data to the picker request must start nothing.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(Host.next(main));
    }

    @Test
    public void launchSeedsTimeAdsOnlyWhenUnset() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // Robolectric creates the application before the test body runs, so the value seeded by
        // onCreate is already there and must lie within a minute of now.
        long seeded = format.parse(Prefs.getString(PrefKey.TIME_ADS)).getTime();
        assertTrue(Math.abs(new Date().getTime() - seeded) < 60000);
        // A second onCreate that finds a value already stored must keep it.
        Prefs.putString(PrefKey.TIME_ADS, "01/02/2020 10:00:00");
        ((Application) Host.app()).onCreate();
        assertEquals("01/02/2020 10:00:00", Prefs.getString(PrefKey.TIME_ADS));
    }
}
