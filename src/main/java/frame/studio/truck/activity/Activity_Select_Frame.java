/*
 * Shows the frames from FrameList.frames in a two-column grid and handles a tap in one of two
 * ways. Normally it starts the editor with the tapped position and the incoming imageUri. When
 * FrameList.openedFromEditor is set, it instead stores the position in FrameList.selectedIndex and
 * runs showInterstitialAd. That method compares the time stored under PrefKey.TIME_ADS with now
 * and picks AdMob after 30 minutes or more, otherwise Facebook, with Unity Ads and a second AdMob
 * load as fallbacks. The ad callbacks that end the flow finish this activity with RESULT_OK, and a
 * non-cancelable loading dialog stays up while an ad loads.
 */
package frame.studio.truck.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.unity3d.ads.UnityAds;

import frame.studio.truck.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AdEventListener;
import unnamed.AdHelper;
import unnamed.AdRequestConfig;
import unnamed.FrameAdapter;
import unnamed.FrameList;
import unnamed.InterstitialLoader;
import unnamed.LoadingDialog;
import unnamed.PrefKey;
import unnamed.Prefs;

/**
 * Grid of frames. A tap opens the editor for that frame, or shows an interstitial first when
 * FrameList.openedFromEditor is set.
 */
public class Activity_Select_Frame extends AppCompatActivity implements FrameAdapter.OnFrameClickListener {
    /**
     * The loaders are kept in fields so the callbacks can check isLoaded on the same instance that
     * was loaded. The Facebook onError path replaces adMobInterstitial with a fresh loader.
     */
    public InterstitialLoader adMobInterstitial;
    public InterstitialAd fbInterstitialAd;
    public RecyclerView recyclerView;

    @Override
    public void onFrameClick(View v, int pos) {
        // The flag is cleared before the ad so the next tap goes straight to the editor. On this
        // path the editor is not started here; the ad callbacks end this activity with RESULT_OK
        // instead.
        if (FrameList.openedFromEditor) {
            FrameList.openedFromEditor = false;
            FrameList.selectedIndex = pos;
            showInterstitialAd(Activity_Select_Frame.this);
        } else {
            // imageUri is passed on unchanged from this activity's own intent. Frame is the grid
            // position, which indexes FrameList.frames because the adapter is built from that
            // list.
            startActivity(new Intent(Activity_Select_Frame.this, Activity_Editor_Frame.class).putExtra("imageUri", getIntent().getStringExtra("imageUri")).putExtra("Frame", pos));
            AdHelper.onNavigate(Activity_Select_Frame.this);
        }
    }

    /**
     * Routes through onBackPressed so the editor flag is cleared on this path too.
     */
    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A grid opened from the editor and left unchosen must not show the ad on the next tap.
        FrameList.openedFromEditor = false;
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_frame);
        AdHelper.loadBanner(this, findViewById(R.id.ll_BannerAd));
        // Order matters: setupRecyclerView dereferences the field that initRecyclerView assigns.
        initRecyclerView();
        setupRecyclerView();
    }

    public void initRecyclerView() {
        this.recyclerView = findViewById(R.id.rv_SelectFrames);
    }

    public void setupRecyclerView() {
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.setHasFixedSize(true);
        // The adapter reports taps back to this activity through onFrameClick.
        this.recyclerView.setAdapter(new FrameAdapter(FrameList.frames, this));
    }

    /**
     * Works from the TIME_ADS timestamp. For example, if the last stamp is 10:00:00 and it is now
     * 10:31:00, the AdMob branch runs and returns. If it is 10:20:00, control falls through to the
     * Facebook branch.
     */
    public void showInterstitialAd(final Activity activity) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String now = simpleDateFormat.format(new Date());
        try {
            // A stored value that does not fit the pattern throws ParseException. The catch at the
            // end then only logs it: no dialog, ad or finish happens, and the grid stays open with
            // the flag already cleared.
            Date lastShown = simpleDateFormat.parse(Prefs.getString(PrefKey.TIME_ADS));
            Date nowDate = simpleDateFormat.parse(now);
            // seconds since the last interstitial was shown
            long difference = (nowDate.getTime() - lastShown.getTime()) / 1000;
            // 1800 seconds is 30 minutes, so 1860 takes this branch and 1200 does not.
            if (difference >= 1800) {
                this.adMobInterstitial = new InterstitialLoader(activity);
                adMobInterstitial.setUnitId(activity.getResources().getString(R.string.admob_inter));
                // The dialog is not cancelable, so it stays up until one of the listener callbacks
                // dismisses it.
                final LoadingDialog loadingDialog = new LoadingDialog(activity, "Display Ad...");
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                this.adMobInterstitial.setListener(new AdEventListener() {
                    @Override
                    public void onFailed(int i) {
                        // A failed dismiss is only logged, so the Unity attempt, the time stamp
                        // and finish still run.
                        try {
                            loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Unity is shown only if it reports ready. Either way the time is stamped
                        // and the activity finishes, so a failed AdMob load restarts the 30-minute
                        // window.
                        if (UnityAds.isReady()) {
                            UnityAds.show(activity);
                        }
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                        String now = simpleDateFormat.format(new Date());
                        Prefs.putString(PrefKey.TIME_ADS, now);
                        Activity_Select_Frame.this.setResult(RESULT_OK);
                        Activity_Select_Frame.this.finish();
                    }

                    @Override
                    public void onLeftApplication() {
                    }

                    @Override
                    public void onOpened() {
                        try {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            String now = simpleDateFormat.format(new Date());
                            Prefs.putString(PrefKey.TIME_ADS, now);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onLoaded() {
                        try {
                            loadingDialog.dismiss();
                            // If the loader does not report loaded, only the dialog is dismissed
                            // and the activity stays open.
                            if (Activity_Select_Frame.this.adMobInterstitial != null && Activity_Select_Frame.this.adMobInterstitial.isLoaded()) {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                                String now = simpleDateFormat.format(new Date());
                                // Stamping before show means a tap within the next 30 minutes
                                // takes the Facebook branch.
                                Prefs.putString(PrefKey.TIME_ADS, now);
                                Activity_Select_Frame.this.adMobInterstitial.delegate.show();
                                Activity_Select_Frame.this.setResult(RESULT_OK);
                                // finish is called right after show and does not wait for the ad
                                // to close.
                                Activity_Select_Frame.this.finish();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onImpression() {
                    }

                    @Override
                    public void onClosed() {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                        String now = simpleDateFormat.format(new Date());
                        Prefs.putString(PrefKey.TIME_ADS, now);
                    }

                    @Override
                    public void onClicked() {
                    }
                });
                // The loader was assigned just above, so this branch runs and the early return
                // keeps the Facebook code from also running. Two device identifiers from string
                // resources are added as test devices before the request is loaded.
                if (this.adMobInterstitial != null) {
                    AdRequestConfig.Builder requestBuilder = new AdRequestConfig.Builder();
                    String motorolaDevice = activity.getString(R.string.Mototola);
                    requestBuilder.params.addTestDevice(motorolaDevice);
                    String pocoDevice = activity.getString(R.string.POCOF1);
                    requestBuilder.params.addTestDevice(pocoDevice);
                    AdRequestConfig adRequest = requestBuilder.build();
                    adMobInterstitial.delegate.load(adRequest.params);
                    return;
                }
                return;
            }
            // Reached only when fewer than 1800 seconds have passed. No callback on this path
            // writes TIME_ADS, so the window keeps counting from the last AdMob-path stamp.
            this.fbInterstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_interstitial));
            final LoadingDialog loadingDialog2 = new LoadingDialog(activity, "Display Ad...");
            loadingDialog2.setCancelable(false);
            loadingDialog2.show();
            this.fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        loadingDialog2.dismiss();
                    } catch (Exception e) {
                    }
                    // If the ad does not report loaded here, the dialog is already gone and the
                    // activity stays open.
                    if (Activity_Select_Frame.this.fbInterstitialAd != null && Activity_Select_Frame.this.fbInterstitialAd.isAdLoaded()) {
                        Activity_Select_Frame.this.fbInterstitialAd.show();
                        Activity_Select_Frame.this.setResult(RESULT_OK);
                        Activity_Select_Frame.this.finish();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Unity is preferred when ready. Otherwise an AdMob interstitial is loaded as
                    // a second fallback, and loadingDialog2 stays up until that loader's onFailed
                    // or onLoaded dismisses it.
                    if (UnityAds.isReady()) {
                        try {
                            loadingDialog2.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        UnityAds.show(activity);
                        Activity_Select_Frame.this.setResult(RESULT_OK);
                        Activity_Select_Frame.this.finish();
                        return;
                    }
                    Activity_Select_Frame.this.adMobInterstitial = new InterstitialLoader(activity);
                    Activity_Select_Frame.this.adMobInterstitial.setUnitId(activity.getResources().getString(R.string.admob_inter));
                    Activity_Select_Frame.this.adMobInterstitial.setListener(new AdEventListener() {
                        @Override
                        public void onFailed(int i) {
                            try {
                                loadingDialog2.dismiss();
                            } catch (Exception e) {
                            }
                            // The fallback ends the flow even when AdMob also fails, so the
                            // activity still returns RESULT_OK.
                            Activity_Select_Frame.this.setResult(RESULT_OK);
                            Activity_Select_Frame.this.finish();
                        }

                        @Override
                        public void onLeftApplication() {
                        }

                        @Override
                        public void onOpened() {
                        }

                        @Override
                        public void onLoaded() {
                            try {
                                loadingDialog2.dismiss();
                                if (Activity_Select_Frame.this.adMobInterstitial != null && Activity_Select_Frame.this.adMobInterstitial.isLoaded()) {
                                    Activity_Select_Frame.this.adMobInterstitial.delegate.show();
                                }
                                // Unlike the first AdMob branch, this finishes whether or not the
                                // ad reported loaded. An exception from dismiss would skip the
                                // finish, though.
                                Activity_Select_Frame.this.setResult(RESULT_OK);
                                Activity_Select_Frame.this.finish();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onImpression() {
                        }

                        @Override
                        public void onClosed() {
                        }

                        @Override
                        public void onClicked() {
                        }
                    });
                    if (Activity_Select_Frame.this.adMobInterstitial != null) {
                        AdRequestConfig.Builder requestBuilder = new AdRequestConfig.Builder();
                        String motorolaDevice = activity.getString(R.string.Mototola);
                        requestBuilder.params.addTestDevice(motorolaDevice);
                        String pocoDevice = activity.getString(R.string.POCOF1);
                        requestBuilder.params.addTestDevice(pocoDevice);
                        AdRequestConfig adRequest = requestBuilder.build();
                        Activity_Select_Frame.this.adMobInterstitial.delegate.load(adRequest.params);
                    }
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            if (this.fbInterstitialAd != null) {
                // Loading is what later triggers onAdLoaded or onError above, and those callbacks
                // do the dismissing and finishing.
                this.fbInterstitialAd.loadAd();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
