package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/** Plain spinner dialog with a message, shown while an ad loads. */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Activity activity, String message) {
        super(activity);
        setMessage(message);
    }
}
