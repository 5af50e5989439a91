package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** App-wide string settings; init must run first (Application.onCreate). */
public class Prefs {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /** Returns "NA" when the key is unset. */
    public static String getString(String key) {
        return prefs.getString(key, "NA");
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
