/*
 * A TextView with no behaviour beyond AppCompatTextView; its three pass-through constructors let
 * it be built in code or inflated from XML, with or without a style.
 */
package frame.studio.truck.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ImageCustomTextView extends AppCompatTextView {

    public ImageCustomTextView(Context context) {
        super(context);
    }

    public ImageCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageCustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
