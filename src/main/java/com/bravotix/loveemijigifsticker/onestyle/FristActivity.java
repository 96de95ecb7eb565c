/*
 * Home screen activity that starts a background load of sticker packs, plays a looping splash
 * video over the home layout, and sets up a banner and an interstitial ad. When the SIM country is
 * on the consent list, the video stays up and both ads are requested only after consent gathering
 * completes. Elsewhere the ads are requested at once and the video is hidden after two seconds.
 * Each home tile opens a list screen for one pack, picked by a fixed index into datalist, then
 * shows the interstitial if one is loaded. A dismissed interstitial triggers the next load, and
 * Back opens a dialog offering the saved GIFs before closing.
 */
package com.bravotix.loveemijigifsticker.onestyle;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bravotix.loveemijigifsticker.R;
import com.bravotix.loveemijigifsticker.bean.GifSharePage;
import com.bravotix.loveemijigifsticker.detial.BackDialog;
import com.bravotix.loveemijigifsticker.detial.StickerDbHelper;
import com.bravotix.loveemijigifsticker.list.ListGif_Activity;
import com.bravotix.loveemijigifsticker.list.ListSticker_Activity;
import com.bravotix.loveemijigifsticker.list.LoveGif_Activity;
import com.bravotix.loveemijigifsticker.utils.SmaVideoView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import ads.AdHelper;
import ads.ConsentManager;

import prefs.PrefsHelper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FristActivity extends AppCompatActivity {
    private FrameLayout adContainerView;
    private AdManagerAdView adView;
    /**
     * Main-thread handler that carries the delayed splash hide; onDestroy removes its pending
     * callbacks.
     */
    private Handler handler = new Handler();
    private boolean isHomeTime = true;
    private ImageView homegif1_1;
    private ImageView homegif1_2;
    private ImageView homegif1_3;
    private ImageView homegif2_1;
    private ImageView homegif2_2;
    private ImageView homegif2_3;
    private ImageView homegif3_1;
    /**
     * Packs delivered by StickerPackLoader; null until the loader finishes, and every tile click
     * does nothing while it is null or empty.
     */
    private ArrayList<StickerPackInfo> datalist;
    private SmaVideoView smaVideoView;
    private ImageView banner_top;

    private StickerPackLoader stickerPackLoader;

    /**
     * Set on the first global layout of the banner container, so loadBanner runs once even though
     * the listener stays registered and fires on later layout passes.
     */
    private boolean initialLayoutComplete = false;

    private ConsentManager googleMobileAdsConsentManager;

    /**
     * Millisecond wall-clock stamps: lasttime is set in onCreate, intertime when an interstitial
     * finishes loading, and bannertime when a banner finishes loading.
     */
    private long lasttime;
    private long intertime;
    private long bannertime;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.da_activity);

        // The loader runs off the main thread, so datalist is filled later and taps before then
        // are ignored by the click guards.
        stickerPackLoader = new StickerPackLoader(this);
        stickerPackLoader.execute();

        // Stores the "first_start" flag as true every time this screen is created.
        PrefsHelper.putBoolean(this, "first_start",true);

        initView();
        lasttime = System.currentTimeMillis();
        // The consent check reads the SIM country, so the branch taken depends on the inserted
        // SIM, not the device language.
        if (isConsentCountry()) {
            googleMobileAdsConsentManager =
                    ConsentManager.getInstance(getApplicationContext());
            // Only when the consent flow completes are the splash hidden, the home content shown
            // and the ads requested; until then the video keeps covering the screen.
            googleMobileAdsConsentManager.gatherConsent(this,smaVideoView,consentGatheringComplete -> {
                smaVideoView.setVisibility(View.GONE);
                findViewById(R.id.home_banner_lin).setVisibility(View.VISIBLE);
                createHomeAdxBannerAd();
                loadAdxInter();
            });
        } else {
            // Outside the consent list both ads are requested right away while the splash keeps
            // playing.
            createHomeAdxBannerAd();
            loadAdxInter();
            // Hides the splash and shows the home content 2000 ms later; if the activity is
            // destroyed first, onDestroy drops this runnable.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    smaVideoView.setVisibility(View.GONE);
                    findViewById(R.id.home_banner_lin).setVisibility(View.VISIBLE);
                }
            },2000);
        }

        AdHelper.logEvent(FristActivity.this, "newshouye_open");

        // Click listeners are attached before playback starts, but the tiles only react once
        // datalist has been delivered.
        localClick();

        insplashvideo();

    }

    /**
     * Banner creation waits for the container's first global layout, so getAdSize can read the
     * real container width instead of 0.
     */
    private void createHomeAdxBannerAd() {
        adContainerView = findViewById(R.id.home_banner_ad);
        ViewTreeObserver viewTreeObserver = adContainerView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is never removed, so this flag stops later layout passes
                        // from building the banner again.
                        if (!initialLayoutComplete) {
                            initialLayoutComplete = true;
                            // The width has been initialized, re-measure
                            loadBanner();
                        }
                    }
                });
    }


    private void initView() {
        smaVideoView = findViewById(R.id.guide_video);
        homegif1_1 = findViewById(R.id.frist_sticker);
        homegif1_2 = findViewById(R.id.frist_brithday);
        homegif1_3 = findViewById(R.id.frist_love);
        homegif2_1 = findViewById(R.id.frist_emoji);
        homegif2_2 = findViewById(R.id.frist_rose);
        homegif2_3 = findViewById(R.id.frist_heart);
        homegif3_1 = findViewById(R.id.liebiao8);
        banner_top = findViewById(R.id.banner_top);
    }

    private void insplashvideo() {
        // Plays the raw video resource through an android.resource URI built from this package's
        // name.
        smaVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video));
        smaVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is switched on once the player is prepared; the completion listener
                // below also restarts playback.
                mp.setLooping(true);
                mp.start();
            }
        });
        smaVideoView.setOnCompletionListener(mp -> smaVideoView.start());
        smaVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Resetting and stopping the player ends the splash video; returning true marks
                // the error as handled.
                mp.reset();
                stopPlaybackVideo();
                return true;
            }
        });
    }


    private void stopPlaybackVideo() {
        // Exceptions from stopping are caught, so callers such as onDestroy go on with the rest of
        // their cleanup.
        try {
            smaVideoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the SIM country code is one of a fixed list of two-letter codes; for
     * example, a SIM reporting "gb" is upper-cased to "GB" and matches.
     */
    public boolean isConsentCountry() {
        //get country code
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Locale.US keeps the upper-casing independent of the device language, so a letter such as
        // "i" always becomes "I" and the comparisons still match.
        String countryId = tm.getSimCountryIso().toUpperCase(Locale.US);

        return "DE".equals(countryId)
                || "GB".equals(countryId)
                || "FR".equals(countryId)
                || "IT".equals(countryId)
                || "ES".equals(countryId)
                || "PL".equals(countryId)
                || "RO".equals(countryId)
                || "NL".equals(countryId)
                || "BE".equals(countryId)
                || "CZ".equals(countryId)
                || "GR".equals(countryId)
                || "PT".equals(countryId) || "SE".equals(countryId) || "HU".equals(countryId)
                || "BY".equals(countryId) || "AT".equals(countryId) || "CH".equals(countryId)
                || "BG".equals(countryId) || "DK".equals(countryId) || "FI".equals(countryId)
                || "SK".equals(countryId) || "NO".equals(countryId) || "IE".equals(countryId)
                || "HR".equals(countryId) || "MD".equals(countryId) || "BA".equals(countryId)
                || "AL".equals(countryId) || "LT".equals(countryId) || "MK".equals(countryId)
                || "SI".equals(countryId) || "LV".equals(countryId) || "EE".equals(countryId)
                || "ME".equals(countryId) || "LU".equals(countryId) || "MT".equals(countryId)
                || "RS".equals(countryId) || "IS".equals(countryId);

    }

    /**
     * Converts the container width from pixels to dp for the adaptive banner. For example, 1080 px
     * at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);


        // The SDK keeps the given dp width and chooses a banner height suited to the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Requests a new interstitial and records its state in the "isShow" preference: false while a
     * request is in flight or after a failure, true once an ad has loaded.
     */
    private void loadAdxInter() {
        // If either gate returns early, no request is made and mInterstitialAd and "isShow" keep
        // their earlier values.
        if (!AdHelper.canLoadAds(FristActivity.this)) {
            return;
        }
        // Loads only when the running package name equals the one stored in AdHelper.
        if (!AdHelper.packageName.equals(getPackageName())) {
            return;
        }
        PrefsHelper.putBoolean(FristActivity.this, "isShow", false);
        // Drops any earlier ad, so a stale one cannot be shown while the new request is pending.
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        AdManagerInterstitialAd.load(this, AdHelper.interstitialAdUnitId, adRequest, new AdManagerInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                // Storing the ad makes it available to showAdxInter on the next tile tap.
                mInterstitialAd = interstitialAd;
                intertime = System.currentTimeMillis();
                PrefsHelper.putBoolean(FristActivity.this, "isShow", true);

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Once the user closes the ad, the reference is cleared and a new request
                        // starts, so each loaded interstitial is shown at most once and the next
                        // one follows.
                        mInterstitialAd = null;
                        loadAdxInter();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        PrefsHelper.putBoolean(FristActivity.this, "isShow", false);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        // count tallies interstitial impressions for this activity instance.
                        count++;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // Clearing the reference when the ad appears stops a second tap from
                        // calling show on the same ad.
                        mInterstitialAd = null;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // No retry is scheduled here, so showAdxInter does nothing until a later call to
                // loadAdxInter succeeds.
                mInterstitialAd = null;
                PrefsHelper.putBoolean(FristActivity.this, "isShow", false);
            }
        });

    }

    /**
     * Builds a fresh banner view for the container, sizes it to the container width and starts the
     * request.
     */
    private void loadBanner() {
        adView = new AdManagerAdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adx_banner4));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));

        // Clearing the container first leaves only one banner view inside it.
        adContainerView.removeAllViews();
        // 将view添加到容器里
        adContainerView.addView(adView);

        // Sizes are set before loadAd, which needs them for an ad manager banner.
        adView.setAdSizes(getAdSize());

        // 开始加载广告
        AdManagerAdRequest adRequest =
                new AdManagerAdRequest.Builder()
                        .build();

        // 开始加载广告
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // 广告点击回调

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // 点击关闭广告
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // 广告加载失败
            }


            @Override
            public void onAdImpression() {
                super.onAdImpression();
                // 记录了一次广告展示

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // 广告加载成功回调

                bannertime = System.currentTimeMillis();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // 打开广告浮层，比如点击了广告后，进行了页面跳转时

            }
        });
    }

    /**
     * Loads packs off the main thread and returns a pair: the second item holds the list on
     * success and is null on any failure, when the first item carries the reason.
     */
    public static class StickerPackLoader extends AsyncTask<Void, Void, Pair<String, ArrayList<StickerPackInfo>>> {

        /**
         * The weak reference lets a destroyed activity be garbage-collected while the task still
         * runs; get() then returns null.
         */
        public WeakReference<FristActivity> activityRef;

        public StickerPackLoader(FristActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Pair<String, ArrayList<StickerPackInfo>> doInBackground(Void... voids) {
            try {
                FristActivity activity = activityRef.get();
                if (activity != null) {
                    ArrayList<StickerPackInfo> stickerPackList = StickerPackRepository.fetchStickerPacks(activity);
                    // An empty result counts as a failure, so updateUi receives null instead of an
                    // empty list.
                    if (stickerPackList.size() == 0) {
                        return new Pair<>("could not find any packs", null);
                    }
                    return new Pair<>(null, stickerPackList);
                } else {
                    return new Pair<>("could not fetch sticker packs", null);
                }
            } catch (Exception e) {
                // Any exception becomes an error message rather than escaping the background
                // thread.
                return new Pair<>(e.getMessage(), null);
            }
        }

        @Override
        public void onPostExecute(Pair<String, ArrayList<StickerPackInfo>> stringListPair) {
            // Runs on the main thread; only the list half of the pair is used, so the error text
            // is dropped and a failure leaves datalist null.
            FristActivity activity = activityRef.get();
            if (activity != null) {
                activity.updateUi(stringListPair.second);
            }
        }

    }

    /**
     * Replaces datalist with the loaded list, or with null after a failed load.
     */
    private void updateUi(ArrayList<StickerPackInfo> stickerPackList) {
        this.datalist = stickerPackList;
    }

    /**
     * Links each home tile to a fixed datalist index: the top banner to 4, then the tiles to 3, 1,
     * 5, 0, 6, 7 and 2. Each click logs its own analytics event, starts the target screen and then
     * shows a loaded interstitial.
     */
    private void localClick() {
        banner_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reading index 4 needs at least five packs in the list; ListGif_Activity gets the
                // pack under "gifdata", a "listnum" of 3 and a title text.
                if (datalist != null && !datalist.isEmpty()) {
                    AdHelper.logEvent(FristActivity.this, "newshouye_ban");
                    Intent intent = new Intent(FristActivity.this, ListGif_Activity.class);
                    intent.putExtra("gifdata", datalist.get(4));
                    intent.putExtra("listnum", 3);
                    intent.putExtra("lovetext", "Love Emoji");
                    startActivity(intent);
                    // The interstitial is shown only after the list screen has been started, and
                    // only if one has loaded.
                    showAdxInter();
                }
            }
        });
        homegif1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datalist != null && !datalist.isEmpty()) {
                    AdHelper.logEvent(FristActivity.this, "newshouye_icon1");
                    Intent intent = new Intent(FristActivity.this, ListSticker_Activity.class);
                    // Only this tile opens the sticker list screen, passing the pack under
                    // "sticker_pack" instead of "gifdata".
                    intent.putExtra("sticker_pack",datalist.get(3));
                    startActivity(intent);

                    showAdxInter();
                }
            }
        });
        homegif1_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datalist != null && !datalist.isEmpty()) {
                    AdHelper.logEvent(FristActivity.this, "newshouye_icon2");
                    Intent intent = new Intent(FristActivity.this, ListGif_Activity.class);
                    intent.putExtra("gifdata", datalist.get(1));
                    intent.putExtra("listnum", 3);
                    intent.putExtra("lovetext", "Happy Mother's Day");
                    startActivity(intent);
                    showAdxInter();
                }
            }
        });
        homegif1_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datalist != null && !datalist.isEmpty()) {
                    AdHelper.logEvent(FristActivity.this, "newshouye_icon3");

                    Intent intent = new Intent(FristActivity.this, ListGif_Activity.class);
                    intent.putExtra("gifdata", datalist.get(5));
                    intent.putExtra("listnum", 3);
                    intent.putExtra("lovetext", "Love Emoji");
                    startActivity(intent);

                    showAdxInter();
                }
            }
        });
        homegif2_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datalist != null && !datalist.isEmpty()) {
                    AdHelper.logEvent(FristActivity.this, "newshouye_icon6");

                    Intent intent = new Intent(FristActivity.this, ListGif_Activity.class);
                    intent.putExtra("gifdata", datalist.get(0));
                    intent.putExtra("listnum", 3);
                    intent.putExtra("lovetext", "Happy Mother's Day");
                    startActivity(intent);

                    showAdxInter();
                }
            }
        });
        homegif2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datalist != null && !datalist.isEmpty()) {
                    AdHelper.logEvent(FristActivity.this, "newshouye_icon4");

                    Intent intent = new Intent(FristActivity.this, ListGif_Activity.class);
                    intent.putExtra("gifdata", datalist.get(6));
                    // This tile and the two after it pass a "listnum" of 2 instead of 3.
                    intent.putExtra("listnum", 2);
                    intent.putExtra("lovetext", "Love Emoji");
                    startActivity(intent);

                    showAdxInter();
                }
            }
        });
        homegif3_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datalist != null && !datalist.isEmpty()) {
                    AdHelper.logEvent(FristActivity.this, "newshouye_icon7");

                    Intent intent = new Intent(FristActivity.this, ListGif_Activity.class);
                    // Index 7 is the highest one used, so this tile needs at least eight packs in
                    // the list.
                    intent.putExtra("gifdata", datalist.get(7));
                    intent.putExtra("listnum", 2);
                    intent.putExtra("lovetext", "Love Emoji");
                    startActivity(intent);

                    showAdxInter();
                }
            }
        });
        homegif2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datalist != null && !datalist.isEmpty()) {
                    AdHelper.logEvent(FristActivity.this, "newshouye_icon5");

                    Intent intent = new Intent(FristActivity.this, ListGif_Activity.class);
                    intent.putExtra("gifdata", datalist.get(2));
                    intent.putExtra("listnum", 2);
                    intent.putExtra("lovetext", "Love Emoji");
                    startActivity(intent);

                    showAdxInter();
                }
            }
        });
    }

    private int count = 0;

    AdManagerInterstitialAd mInterstitialAd;

    /**
     * Does nothing when no interstitial is loaded, so taps go on to their screen without an ad.
     */
    private void showAdxInter() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(FristActivity.this);
        }
    }

    /**
     * Shows the back dialog: Close finishes this activity, while Confirm opens LoveGif_Activity
     * with the saved GIFs and leaves this screen open beneath it.
     */
    private void nextLove(List<GifSharePage> gifSharePages) {
        BackDialog backDialog = new BackDialog(this);
        backDialog.show();
        backDialog.setListener(new BackDialog.BackDialogListener() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onConfirm() {
                Intent intent = new Intent(FristActivity.this, LoveGif_Activity.class);
                // The cast to Serializable succeeds only if the list passed in is a Serializable
                // implementation; otherwise a ClassCastException is thrown here.
                intent.putExtra("gifdata", (Serializable) gifSharePages);
                startActivity(intent);
                showAdxInter();
            }
        });
    }


    /**
     * Back offers the GIFs shared so far before the app closes.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back alone never closes the screen; it closes only
        // through the dialog's Close.
        nextLove(StickerDbHelper.queryGifs(StickerDbHelper.getDatabase(this, true)));
    }

    @Override
    public void onDestroy() {
        // adView is null if the container never completed its first layout, so the null check
        // skips destroy in that case.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Stopping playback and clearing the handler keep the video and the delayed hide runnable
        // from acting on a destroyed activity.
        stopPlaybackVideo();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        // Pause and resume are passed on to the banner, so its activity follows this activity's
        // lifecycle.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
