package unnamed;

import android.content.Intent;

import frame.studio.truck.activity.Activity_Main_Frame;
import frame.studio.truck.activity.Activity_Splash_Frame;

/** Shows the splash interstitial once loaded; when it closes or fails, opens the start screen and ends the splash. */
public class SplashAdListener extends AdEventListener {
    private final Activity_Splash_Frame splash;

    public SplashAdListener(Activity_Splash_Frame splash) {
        this.splash = splash;
    }

    @Override
    public void onLoaded() {
        splash.adMobInterstitial.delegate.show();
    }

    @Override
    public void onClosed() {
        openStartScreen();
    }

    @Override
    public void onFailed(int errorCode) {
        openStartScreen();
    }

    private void openStartScreen() {
        splash.startActivity(new Intent(splash, Activity_Main_Frame.class));
        splash.finish();
    }
}
