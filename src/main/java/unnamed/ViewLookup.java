package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookups for hand-written bindings: butterknife's own, which throw with the given
 * description when the view is missing or of the wrong type.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View requireView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    public static <T> T requireViewAs(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
