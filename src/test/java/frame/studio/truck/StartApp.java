package frame.studio.truck;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): launches the package's launcher and goes on as a user would, writing a screenshot of each
 * screen to target/screens/. Not a test: run it with mvn test -Dtest=StartApp [-Dphoto=/path/to/picture.jpg]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        Activity splash = Host.start(launch);
        Host.screenshot(splash, "1-splash");
        Activity main = Host.start(Host.next(splash));
        Host.screenshot(main, "2-start");
        Host.click(main.findViewById(R.id.btn_Start));
        String photo = System.getProperty("photo");
        Uri picture = photo != null ? Uri.fromFile(new File(photo)) : Host.photo(600, 800, 0);
        Activity frames = Host.start(Host.pick(main, picture));
        Host.screenshot(frames, "3-frames");
        Host.click(((RecyclerView) frames.findViewById(R.id.rv_SelectFrames)).getChildAt(0));
        Activity editor = Host.start(Host.next(frames));
        Host.screenshot(editor, "4-editor");
    }
}
