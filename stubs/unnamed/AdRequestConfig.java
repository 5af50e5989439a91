// Stand-in for the Google Mobile Ads (AdMob) SDK's interstitial ad request (renamed in the app): no ad ever fills.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdRequestConfig {
    public final Params params;

    AdRequestConfig(Params params) {
        this.params = params;
    }

    public static class Params {
        public final List<String> testDevices = new ArrayList<>();

        public void addTestDevice(String deviceId) {
            testDevices.add(deviceId);
        }
    }

    public static class Builder {
        public final Params params = new Params();

        public AdRequestConfig build() {
            return new AdRequestConfig(params);
        }
    }
}
