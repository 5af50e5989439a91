package frame.studio.truck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import frame.studio.truck.activity.Activity_Editor_Frame;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part of every run: pictures to pick, starting what the app asks to start, time passing, screenshots. */
public final class Host {
    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A w x h JPEG, red on the left half and blue on the right, with the given EXIF orientation (0: none). */
    public static Uri photo(int w, int h, int orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawRect(0, 0, w / 2f, h, red);
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return Uri.fromFile(file);
    }

    /** Starts the activity an intent names, as the system would, and lets it settle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return idle(Robolectric.buildActivity(type, intent).setup().get());
    }

    /** The editor on a fresh 400x300 photo with frame 1, as the frame grid opens it. */
    public static Activity_Editor_Frame editor() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        return start(new Intent(app(), Activity_Editor_Frame.class)
                .putExtra("imageUri", photo(400, 300, 0).toString()).putExtra("Frame", 1));
    }

    /** Lets the main looper and the libraries' background threads run for a while. */
    public static <T> T idle(T value) {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return value;
    }

    public static void click(View view) {
        view.performClick();
        idle(view);
    }

    public static Intent next(Activity activity) {
        return idle(shadowOf(activity)).getNextStartedActivity();
    }

    /** Answers the pick the activity asked for with the given picture; returns what it starts next. */
    public static Intent pick(Activity activity, Uri picture) {
        Intent request = idle(shadowOf(activity)).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picture));
        return next(activity);
    }

    public static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void screenshot(Activity activity, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            draw(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
