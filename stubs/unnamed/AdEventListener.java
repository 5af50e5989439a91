// Stand-in for the Google Mobile Ads (AdMob) SDK's ad listener (renamed in the app): no ad ever fills.
package unnamed;

public abstract class AdEventListener {
    public void onFailed(int errorCode) {
    }

    public void onLeftApplication() {
    }

    public void onOpened() {
    }

    public void onLoaded() {
    }

    public void onImpression() {
    }

    public void onClosed() {
    }

    public void onClicked() {
    }
}
