package unnamed;

import frame.studio.truck.R;

/** Frames shared by the chooser and the editor. */
public class FrameList {
    public static int[] frames = {R.drawable.ic_f1, R.drawable.ic_f2, R.drawable.ic_f3, R.drawable.ic_f4,
            R.drawable.ic_f5, R.drawable.ic_f6, R.drawable.ic_f7, R.drawable.ic_f8};
    // Set by the editor before it opens the chooser; the chooser then shows an ad and returns.
    public static boolean openedFromEditor;
    // Frame picked in the chooser, read by the editor.
    public static int selectedIndex;
}
