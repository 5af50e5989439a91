// Stand-in for the Google Mobile Ads (AdMob) SDK's ad size: plain, no ad ever fills.
package com.google.android.gms.ads;

public class AdSize {
    /** The standard 320x50 banner. */
    public static final AdSize BANNER = new AdSize();
}
