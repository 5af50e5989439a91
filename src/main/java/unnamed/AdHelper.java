package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import frame.studio.truck.R;

/** Banner and interstitial ads for the screens. */
public class AdHelper {
    /** Puts a banner into container (its only child) and loads it; BannerAdListener shows or hides the container. */
    public static void loadBanner(Activity activity, LinearLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.admob_banner));
        adView.setAdListener(new BannerAdListener(activity, container));
        adView.loadAd(new AdRequest.Builder().build());
        container.removeAllViews();
        container.addView(adView);
    }

    public static void showAd(Activity activity) {
        showAdThenStart(activity, null);
    }

    public static void onNavigate(Activity activity) {
        showAd(activity);
    }

    /** Loads an interstitial and shows it when loaded; intent (if any) starts when the ad closes or fails to load. */
    public static void showAdThenStart(final Activity activity, final Intent intent) {
        final InterstitialLoader loader = new InterstitialLoader(activity);
        loader.setUnitId(activity.getString(R.string.admob_inter));
        loader.setListener(new AdEventListener() {
            @Override
            public void onLoaded() {
                loader.delegate.show();
            }

            @Override
            public void onClosed() {
                start();
            }

            @Override
            public void onFailed(int errorCode) {
                start();
            }

            private void start() {
                if (intent != null) {
                    activity.startActivity(intent);
                }
            }
        });
        loader.delegate.load(new AdRequestConfig.Builder().build().params);
    }
}
