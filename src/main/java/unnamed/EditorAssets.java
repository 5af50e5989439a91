package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/** Fonts (assets/fonts), stickers (assets/stickers) and preset colours offered by the editor. */
public class EditorAssets {
    private static final EditorAssets instance = new EditorAssets();

    /** Preset colours of the colour list, opaque ARGB. */
    public static int[] colors = {0xFF000000, 0xFFFFFFFF, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B,
            0xFF4CAF50, 0xFF009688, 0xFF00BCD4, 0xFF2196F3, 0xFF9C27B0, 0xFFE91E63, 0xFF795548};

    public Drawable[] stickers = new Drawable[0];

    public static EditorAssets getInstance() {
        return instance;
    }

    /** File names in assets/fonts; the typefaces load from "fonts/" + name. */
    public String[] getFontNames(Context context) {
        try {
            return context.getAssets().list("fonts");
        } catch (IOException e) {
            return new String[0];
        }
    }

    public void loadStickers(Context context) throws IOException {
        String[] names = context.getAssets().list("stickers");
        Drawable[] loaded = new Drawable[names.length];
        for (int i = 0; i < names.length; i++) {
            InputStream in = context.getAssets().open("stickers/" + names[i]);
            loaded[i] = Drawable.createFromStream(in, names[i]);
            in.close();
        }
        stickers = loaded;
    }
}
