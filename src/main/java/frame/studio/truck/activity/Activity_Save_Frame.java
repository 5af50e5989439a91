/*
 * Shows the finished picture from the shared ImageHolder and offers three outputs: saving it as a
 * PNG, setting it as the wallpaper, or sharing it. All three read the one bitmap fetched in
 * onCreate. Saving and sharing both write that bitmap through writeImage. Sharing writes it to a
 * fixed cache file, which FileProvider turns into a content URI. Failures show a toast and are not
 * thrown.
 */
package frame.studio.truck.activity;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import frame.studio.truck.R;

import unnamed.ImageHolder;

/**
 * Save screen: shows the picture the editor left in ImageHolder and saves, shares or sets it as
 * wallpaper. Views and clicks are bound by Activity_Save_Frame_ViewBinding.
 */
public class Activity_Save_Frame extends AppCompatActivity {
    public ImageView Imgback;
    public ImageView Imgoutput;
    public TextView TvTitle;
    /**
     * This is assigned once in onCreate, and every output method reads it.
     */
    public Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_save_frame);
        // This has to run after setContentView so the generated binding can find the views;
        // Imgoutput is set only from here on.
        ButterKnife.bind(this);
        bitmap = ImageHolder.getInstance().savedBitmap;
        Imgoutput.setImageBitmap(bitmap);
    }

    /**
     * Handles the screen's own back button the same way as the system Back.
     */
    public void callonback() {
        onBackPressed();
    }

    /** Writes a new PNG into the app's pictures folder, which needs no storage permission. */
    public void saveBitmap() {
        try {
            // The millisecond timestamp gives a new name to each save made in a different
            // millisecond, so earlier saves are not overwritten.
            File file = writeImage(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "frame_" + System.currentTimeMillis() + ".png");
            Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
        }
    }

    public void setwallpaper() {
        try {
            // This replaces the current wallpaper with the bitmap. An IOException from the
            // wallpaper service becomes the toast below.
            WallpaperManager.getInstance(this).setBitmap(bitmap);
            Toast.makeText(this, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not set the wallpaper", Toast.LENGTH_SHORT).show();
        }
    }

    public void Imgshare() {
        send(null, "No app can share the image");
    }

    /**
     * This and the next two handlers differ from Imgshare only in the target package and the
     * message shown when that app is missing.
     */
    public void callwhtup() {
        send("com.whatsapp", "WhatsApp is not installed");
    }

    public void callfb() {
        send("com.facebook.katana", "Facebook is not installed");
    }

    public void callinsta() {
        send("com.instagram.android", "Instagram is not installed");
    }

    /**
     * Sends the picture as an image stream: to the given app's package, or through the chooser
     * when pkg is null. The file goes in the cache folder, which res/xml/file_paths.xml shares.
     */
    public void send(String pkg, String missing) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png");
        try {
            if (pkg != null) {
                // If the package is not installed, this throws NameNotFoundException, which jumps
                // to the toast before any file is written.
                getPackageManager().getPackageInfo(pkg, 0);
                intent.setPackage(pkg);
            }
            // Every share overwrites this one fixed file, so the cache keeps only the most recent
            // shared picture.
            File file = writeImage(new File(getCacheDir(), "shared"), "shared.png");
            // The authority string has to match a FileProvider declared in the manifest, or
            // getUriForFile throws.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "frame.studio.truck.fileprovider", file));
            // This lets the receiving app read the content URI without any storage permission of
            // its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser appears only when no package is given. A targeted intent that no
            // activity accepts raises ActivityNotFoundException, which is caught below.
            startActivity(pkg == null ? Intent.createChooser(intent, "Share image") : intent);
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            Toast.makeText(this, missing, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates the folder if needed. If the folder cannot be created, the FileOutputStream below
     * throws an IOException, and callers turn that into a toast.
     */
    public File writeImage(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        // Try-with-resources closes the stream even when compress throws. PNG is lossless, so the
        // quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
