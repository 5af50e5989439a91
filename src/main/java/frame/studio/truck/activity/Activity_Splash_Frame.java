/*
 * Splash screen that hides the title and lays content out as if the status and navigation bars
 * were hidden. It then requests an AdMob interstitial and passes that loader's events to a
 * SplashAdListener built with this activity. The load is requested before the listener is
 * attached. adLoaded becomes true once the request is issued, not when an ad arrives.
 */
package frame.studio.truck.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

import frame.studio.truck.R;

import unnamed.AdRequestConfig;
import unnamed.InterstitialLoader;
import unnamed.SplashAdListener;

public class Activity_Splash_Frame extends AppCompatActivity {
    public boolean adLoaded;
    public InterstitialLoader adMobInterstitial;
    public InterstitialAd fbInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_splash_frame);
        this.adMobInterstitial = new InterstitialLoader(this);
        this.adMobInterstitial.setUnitId(getResources().getString(R.string.admob_inter));
        this.adMobInterstitial.delegate.load(new AdRequestConfig.Builder().build().params);
        this.adLoaded = true;
        this.adMobInterstitial.setListener(new SplashAdListener(this));
    }
}
