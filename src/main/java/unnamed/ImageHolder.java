package unnamed;

import android.graphics.Bitmap;

/** Shared pictures of the editing session; the save screen reads savedBitmap. */
public class ImageHolder {
    private static final ImageHolder instance = new ImageHolder();

    /** false: the editor decodes the photo itself instead of loading it in the background. */
    public boolean loadAsync;
    public Bitmap sourceBitmap;
    public Bitmap savedBitmap;

    public static ImageHolder getInstance() {
        return instance;
    }
}
