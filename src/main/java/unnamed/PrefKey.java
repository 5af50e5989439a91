package unnamed;

public class PrefKey {
    /** When an interstitial was last shown, as "dd/MM/yyyy HH:mm:ss". */
    public static final String TIME_ADS = "time_ads";
}
