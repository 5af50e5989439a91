// Stand-in for the Google Mobile Ads (AdMob) SDK's ad request: plain, no ad ever fills.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
