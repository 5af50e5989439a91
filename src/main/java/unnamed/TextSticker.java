package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Text sticker: background drawable, then the outline (strokePaint) when strokeEnabled, then the
 * text (textPaint). Its size follows the text; call relayout() after changing text or paints.
 */
public class TextSticker extends Sticker {
    public String text = "";
    public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public float letterSpacing;
    public boolean strokeEnabled;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private final Context context;
    private Drawable background;
    private StaticLayout textLayout, strokeLayout;
    private int width = 1, height = 1;

    public TextSticker(Context context) {
        this.context = context;
        strokePaint.setStyle(Paint.Style.STROKE);
        setTextSize(20);
        relayout();
    }

    /** Size in sp, for both paints. */
    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(px);
        strokePaint.setTextSize(px);
    }

    /** Rebuilds the layouts and the size, keeping the sticker's centre where it was. */
    public void relayout() {
        textPaint.setLetterSpacing(letterSpacing);
        strokePaint.setLetterSpacing(letterSpacing);
        int w = Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(text, textPaint)));
        textLayout = build(textPaint, w);
        strokeLayout = build(strokePaint, w);
        int h = Math.max(1, textLayout.getHeight());
        matrix.preTranslate((width - w) / 2f, (height - h) / 2f);
        width = w;
        height = h;
    }

    private StaticLayout build(TextPaint paint, int w) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, w).setAlignment(alignment).build();
    }

    /** The editor passes a drawable already filled with color. */
    public void setBackgroundDrawable(Drawable drawable, int color) {
        background = drawable;
    }

    public void setDrawable(Drawable drawable) {
        background = drawable;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }
        if (strokeEnabled) strokeLayout.draw(canvas);
        textLayout.draw(canvas);
    }
}
