/*
 * Application start-up: initializes the Facebook Audience Network SDK and Prefs, then seeds
 * PrefKey.TIME_ADS with the current time when it reads "NA".
 */
package frame.studio.truck.application;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.PrefKey;
import unnamed.Prefs;

public class Application extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        // Prefs must be initialized before the TIME_ADS read below.
        Prefs.init(this);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // Seeding gives Activity_Select_Frame a parseable date, so its first check falls under
        // 1800 seconds and uses Facebook.
        if (Prefs.getString(PrefKey.TIME_ADS).equals("NA")) {
            Prefs.putString(PrefKey.TIME_ADS, simpleDateFormat.format(new Date()));
        }
    }
}
