package frame.studio.truck;

import frame.studio.truck.activity.Activity_Editor_Frame;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** The host's part: the JVM cannot load Android's NativeImageProcessor, so the editor's static block is skipped. */
@Implements(Activity_Editor_Frame.class)
public class ShadowEditorFrame extends ShadowActivity {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
