package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/** Shows the banner's container once an ad loads and hides it when none comes. */
public class BannerAdListener extends AdEventListener {
    private final LinearLayout container;

    public BannerAdListener(Activity activity, LinearLayout container) {
        this.container = container;
    }

    @Override
    public void onLoaded() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailed(int errorCode) {
        container.setVisibility(View.GONE);
    }
}
