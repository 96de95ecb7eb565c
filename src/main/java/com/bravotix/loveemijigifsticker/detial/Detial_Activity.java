/*
 * Shows the stickers of one pack in a swipeable banner opened at a given position, with back,
 * download and share buttons and a Facebook native banner ad. onCreate reads the pack and start
 * index from the intent and wires listener objects that receive this activity. It then decides,
 * from a counter and a 24-hour timestamp, whether to request the ad. populateNativeAd renders a
 * loaded ad into its container, and onDestroy releases it. Sharing goes through a
 * storage-permission check: gifFolder, gifName and shareTarget are read when the permission result
 * arrives, the asset is copied to a file and sent to the chosen app.
 */
package com.bravotix.loveemijigifsticker.detial;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.shared.core.AdConfig;
import app.shared.core.AdPreferences;
import app.shared.core.listeners.BackClickListener;
import app.shared.core.listeners.BannerListener;
import app.shared.core.listeners.DownloadClickListener;
import app.shared.core.listeners.FacebookClickListener;
import app.shared.core.listeners.MessengerClickListener;
import app.shared.core.listeners.NativeBannerListener;
import app.shared.core.listeners.PageChangeListener;
import app.shared.core.listeners.WhatsAppClickListener;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.bravotix.loveemijigifsticker.R;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackInfo;
import com.stx.xhb.androidx.XBanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Detial_Activity extends AppCompatActivity {

    public NativeBannerAd nativeBannerAd;
    public LinearLayout adView;
    public StickerPackInfo sticker;
    public int position;

    public XBanner banner;
    public TextView pageIndicator;
    public ImageView backButton, downloadButton;
    public LinearLayout whatsappLayout, messengerLayout, facebookLayout;
    public NativeAdLayout adContainer;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Lets the layout draw under a translucent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Null when the caller did not supply this extra.
        statsSource = getIntent().getStringExtra("tongji2");
        setContentView(R.layout.activity_detialaf);

        // The caller must pass a StickerPackInfo under "datas"; sticker.stickers is used directly
        // below. "posit" defaults to 0.
        sticker = getIntent().getParcelableExtra("datas");
        position = getIntent().getIntExtra("posit", 0);

        backButton = findViewById(R.id.imageBack);
        downloadButton = findViewById(R.id.imageDownload);
        backButton.setOnClickListener(new BackClickListener(this));
        downloadButton.setOnClickListener(new DownloadClickListener(this));

        pageIndicator = findViewById(R.id.page_indicator);
        // One-based display, e.g. position 0 in a pack of 12 stickers shows "1/12".
        pageIndicator.setText((position + 1) + "/" + sticker.stickers.size());
        banner = findViewById(R.id.vp);
        // Auto-play is off, so pages change only when the user swipes.
        banner.setAutoPlayAble(false);
        banner.setBannerData(R.layout.em_detial_banner_content, sticker.stickers);

        banner.loadImage(new BannerListener(this));
        // position has to be a valid index into sticker.stickers, which was supplied just above.
        banner.setBannerCurrentItem(position);
        banner.setOnPageChangeListener(new PageChangeListener(this));


        whatsappLayout = findViewById(R.id.llWhatsApp);
        messengerLayout = findViewById(R.id.llMessenger);
        facebookLayout = findViewById(R.id.llFacebook);

        whatsappLayout.setOnClickListener(new WhatsAppClickListener(this));
        facebookLayout.setOnClickListener(new FacebookClickListener(this));
        messengerLayout.setOnClickListener(new MessengerClickListener(this));

        // Any exception while deciding on or starting the ad load is caught and ignored, so the
        // screen still opens, just without an ad.
        try{
        // Either config check is enough to go on to the frequency check.
        if (AdConfig.canLoadAds(this) || AdConfig.canLoadAdsFallback(this)) {
            boolean shouldShow = true;
            AdPreferences adPreferences = AdPreferences.getInstance(this);
            // Below 7 the ad is always requested. From 7 upward the count picks a timestamp key,
            // e.g. 9 gives key "3", and the ad is requested only if that time is more than
            // 86,400,000 ms (24 h) ago. A missing key reads as 0 and so passes.
            int facebookNum = adPreferences.countPreferences.getInt("emoFacebookNum",0);
            if (facebookNum >= 7) {
                facebookNum = facebookNum - 6;
                long lastShowFreeStickers = adPreferences.timePreferences.getLong(facebookNum + "", 0L);
                if ((System.currentTimeMillis() - lastShowFreeStickers) > (24 * 60 * 60 * 1000L)) {
                    shouldShow = true;
                } else {
                    shouldShow = false;
                }
            }

            if (shouldShow) {
                if (!TextUtils.isEmpty("YOUR_FACEBOOK_PLACEMENT_ID")) {
                    nativeBannerAd = new NativeBannerAd(Detial_Activity.this, "YOUR_FACEBOOK_PLACEMENT_ID");
                    NativeAdListener nativeAdListener = new NativeBannerListener(this);
                    // Attaching the listener to the load config is what routes load results to
                    // NativeBannerListener.
                    NativeAdBase.NativeAdLoadConfigBuilder config = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener);
                    nativeBannerAd.loadAd(config.build());
                }
            }
        }
        }catch(Exception exception){

        }

    }

    /**
     * Returns without touching the views for a null, not yet loaded or invalidated ad, so a late
     * callback cannot draw a stale ad.
     */
    public void populateNativeAd(@Nullable NativeBannerAd ad) {
        if (ad == null) {
            return;
        }

        if (!ad.isAdLoaded()) {
            return;
        }

        if (ad.isAdInvalidated()) {
            return;
        }

        // Drops any earlier view registration of this ad before its views are registered again
        // below.
        ad.unregisterView();

        adContainer = findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(Detial_Activity.this);
        adView = (LinearLayout) inflater
                .inflate(R.layout.native_banner_ad_layout, adContainer, false);
        // Clearing first makes a repeated call replace the ad view instead of stacking a second
        // one.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is tied to both the ad and the NativeAdLayout that holds it.
        AdOptionsView adOptionsView = new AdOptionsView(Detial_Activity.this, ad, adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdIconView);
        // The call-to-action button accepts clicks only when the ad has a call to action.
        if (ad.hasCallToAction()) {
            clickableViews.add(nativeAdCallToAction);
        }
        ad.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }


    public String statsSource;
    /**
     * gifFolder and gifName name the asset to copy, and shareTarget is "whatsapp", "facebook" or
     * "messager". All three are read in onRequestPermissionsResult, so they must be set before
     * checkStoragePermission triggers a request.
     */
    public String gifName;
    public String gifFolder;
    public String shareTarget;

    public final void shareGif(File file, String workName) {

        final Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/gif");
        intent.setPackage(workName);
        // The authority is packageName + ".provider", so a FileProvider with that authority must
        // expose the file's directory, or this call fails.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        intent.putExtra("android.intent.extra.STREAM", uri);
        // setPackage limits the send to one app, and the chooser is built around that intent.
        startActivity(Intent.createChooser(intent, "Share gif"));
    }

    /**
     * The same code is checked in onRequestPermissionsResult to recognise this activity's storage
     * request.
     */
    private static final int WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 100;

    public final boolean checkStoragePermission() {
        // Below Android 6 the permission is granted at install time, so true is returned without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
                // False means a request is pending; the share then resumes asynchronously in
                // onRequestPermissionsResult.
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // nativeBannerAd stays null when the ad step was skipped or threw before it was built.
        if (nativeBannerAd != null) {
            nativeBannerAd.unregisterView();
            nativeBannerAd.destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Collects the result codes of denied entries, not permission names; only emptiness is
        // used.
        List<Integer> deniedPermissions = new ArrayList<>();

        // An empty result array, as for a cancelled request, leads to neither a share nor a toast.
        if (requestCode == WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE &&
                grantResults.length > 0) {

            for (int perm : grantResults) {
                if (perm != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(perm);
                }
            }

            if (deniedPermissions.isEmpty()) {
                // With no target set, or an unknown one, a granted permission shares nothing.
                if (shareTarget != null) {
                    switch (shareTarget) {
                        case "whatsapp":
                            // Each case copies the asset to a file first and then shares that file
                            // with one fixed app package.
                            shareGif(AssetCopier.copyAssetToFile(this, gifFolder, gifName), "com.whatsapp");
                            break;
                        case "facebook":
                            shareGif(AssetCopier.copyAssetToFile(this, gifFolder, gifName), "com.facebook.katana");
                            break;
                        case "messager":
                            shareGif(AssetCopier.copyAssetToFile(this, gifFolder, gifName), "com.facebook.orca");
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // Shown if any requested permission came back denied.
                Toast.makeText(this, "privilege grant failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
