// Stand-in for the Google Mobile Ads (AdMob) SDK's interstitial ad (renamed in the app): plain, no ad ever fills.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialLoader {
    public final Delegate delegate = new Delegate();
    private String unitId;
    private AdEventListener listener;

    public InterstitialLoader(Context context) {
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    public class Delegate {
        /** Reports no fill (error 3) on the main looper, after this call returns, to the listener set by then. */
        public void load(AdRequestConfig.Params params) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onFailed(3);
                }
            });
        }

        public void show() {
        }
    }
}
