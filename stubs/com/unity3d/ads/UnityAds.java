// Stand-in for the Unity Ads SDK: plain, no ad is ever ready.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity) {
    }
}
