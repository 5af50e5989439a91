// Stand-in for the photo-filter library's filter class (no registry serves it): the same role, done in Java with a ColorMatrix.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * A named colour filter. Every filter of getFilters changes saturated colours (pure red included).
 */
public class Filter {
    public String name;
    public ColorMatrix matrix;

    public Filter(String name, ColorMatrix matrix) {
        this.name = name;
        this.matrix = matrix;
    }

    /**
     * Returns a filtered copy; the input bitmap is not changed.
     */
    public Bitmap processFilter(Bitmap bitmap) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /**
     * Saturation first, then contrast around mid-grey plus brightness, then a per-channel tint.
     */
    public static Filter make(String name, float saturation, float contrast, float brightness, float r, float g, float b) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(saturation);
        float t = (1 - contrast) * 128 + brightness;
        m.postConcat(new ColorMatrix(new float[]{
                contrast * r, 0, 0, 0, t * r,
                0, contrast * g, 0, 0, t * g,
                0, 0, contrast * b, 0, t * b,
                0, 0, 0, 1, 0}));
        return new Filter(name, m);
    }

    /**
     * The filters offered as thumbnails.
     */
    public static List<Filter> getFilters() {
        List<Filter> filters = new ArrayList<>();
        filters.add(make("Mono", 0f, 1.1f, 0f, 1f, 1f, 1f));
        filters.add(make("Sepia", 0f, 1f, 20f, 1f, 0.85f, 0.65f));
        filters.add(make("Cool", 0.8f, 1f, 10f, 0.8f, 0.95f, 1.2f));
        filters.add(make("Warm", 0.7f, 1f, 25f, 1.15f, 1f, 0.75f));
        filters.add(make("Fade", 0.6f, 0.75f, 25f, 1.05f, 1f, 0.9f));
        return filters;
    }
}
