/*
 * Shows one GIF pack as a grid, opens the detail screen when a cell is tapped, and can host a
 * banner ad. onCreate reads the pack, the column count (default 3) and a text from the launching
 * intent, then builds the grid. Unless the "isShow" preference is true, it waits for the banner
 * container's first layout and then loads an Ad Manager banner sized to that container. A tap logs
 * an event, starts DetialFlowerActivity with the pack, position and column count, then shows the
 * interstitial if one is held. The banner is paused, resumed and destroyed along with the
 * activity.
 */
package com.bravotix.loveemijigifsticker.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravotix.loveemijigifsticker.R;
import com.bravotix.loveemijigifsticker.detial.DetialFlowerActivity;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackInfo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import ads.AdHelper;

import prefs.PrefsHelper;

public class ListGif_Activity extends Activity {


    /**
     * Grid column count; it is also passed to Adapter_Gif to choose the cell layout and forwarded
     * to the detail screen.
     */
    public int columnCount;
    public RecyclerView recyclerView;
    public String loveText;
    public TextView titleView;
    public ImageView backButton;
    public StickerPackInfo gifPack;
    public FrameLayout bannerContainer;
    /**
     * The global layout listener fires on every layout pass, and this flag makes sure the banner
     * is built only on the first.
     */
    public boolean bannerLoaded = false;
    public AdManagerAdView bannerAd;
    public AdManagerInterstitialAd interstitialAd;

    /**
     * Waiting for layout lets getBannerAdSize read the container's real width instead of 0.
     */
    public final void observeBannerLayout() {
        bannerContainer = findViewById(R.id.list_banner_ad);
        ViewTreeObserver observer = bannerContainer.getViewTreeObserver();
        //添加Layout变化监听类
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!bannerLoaded) {
                    bannerLoaded = true;
                    loadBannerAd();
                }
            }
        });
    }
    /**
     * Converts the container width to dp for an anchored adaptive banner. For example, a
     * 1080-pixel container at density 2.75 gives (int)(1080 / 2.75) = 392 dp, since the cast
     * rounds down.
     */
    public final AdSize getBannerAdSize(){
        //获取默认的显示对象为获取屏幕信息
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        //将屏幕信息设置到outMetrics里
        display.getMetrics(outMetrics);
        //获取屏幕密度
        float density = outMetrics.density;
        //获取广告承载VIew度量空间宽度，转成dp值
        float adWidthPixels =bannerContainer.getWidth();
        //当承载View的度量宽度为0时，即整个屏幕宽度
        if(adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * 初始化控件
     */
    public final void initViews() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.list_root_view);
        titleView = findViewById(R.id.fun_titles);
        titleView.setText(gifPack.packName);
        GridLayoutManager manager = new GridLayoutManager(this, columnCount);
        recyclerView.setLayoutManager(manager);
        Adapter_Gif gifAdapter = new Adapter_Gif(this, gifPack, columnCount);
        recyclerView.setAdapter(gifAdapter);
        gifAdapter.setOnItemClickListener(new Adapter_Gif.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the pack's sticker list, the same list the adapter binds from.
                String identifier = gifPack.getStickers().get(position).identifier;
                // The event name joins the prefix, the identifier and the position; identifier
                // "p1" at position 5 gives "newdianjip15".
                AdHelper.logEvent(ListGif_Activity.this, "newdianji"+identifier+position);
                Intent intent=  new Intent(ListGif_Activity.this, DetialFlowerActivity.class);
                // The detail screen receives the whole pack plus the tapped index under "posit",
                // and the column count under "listnum".
                intent.putExtra("posit",position);
                intent.putExtra("datas", gifPack);
                intent.putExtra("listnum", columnCount);
                intent.putExtra("lovetext",gifPack.packName);
                startActivity(intent);
                // Runs after the detail activity is started, and does nothing while interstitialAd
                // is null.
                showInterstitialAd();
            }
        });
    }
    public final void loadBannerAd() {
        bannerAd = new AdManagerAdView(ListGif_Activity.this);
        //中广告位变量初始化
        bannerAd.setAdUnitId(getResources().getString(R.string.adx_banner2));
        // 一种设置Admob广告承载体背景方式
        bannerAd.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        // Clearing the container first leaves the new banner as its only child.
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAd);
        //设置广告位尺寸
        bannerAd.setAdSizes(getBannerAdSize());
        //生成广告请求对象
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        //加载广告请求
        bannerAd.loadAd(adRequest);
        // Attached after loadAd is called. Every override only defers to AdListener, so no ad
        // event changes this screen.
        bannerAd.setAdListener(new AdListener() {
            /**
             * 广告被点击时的回调
             * */
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
            /**
             * 如果广告加载时出现错误的回调方法
             * @param adError
             * */
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }
            /**
             * 当广告展示出来时的回调
             * */
            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
            /**
             * 广告加载完成的回调方法
             * */
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
            /**
             * 当用户打开广告并接管控件焦点时的回调方法
             * */
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }
    public int adLoadCount = 1;
    public boolean adDisplayed = false;
    public final void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(ListGif_Activity.this);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lilst_layout);
        // The launching intent must carry the pack under "gifdata", because initViews reads its
        // name and stickers right away.
        gifPack = getIntent().getParcelableExtra("gifdata");
        // Defaults to 3 columns, which Adapter_Gif maps to three_list_item.
        columnCount = getIntent().getIntExtra("listnum",3);
        loveText = getIntent().getStringExtra("lovetext");
        initViews();
        // When the "isShow" preference is true, no banner is created, bannerAd stays null, and the
        // lifecycle methods below skip it.
        if (!PrefsHelper.getBoolean(ListGif_Activity.this,"isShow",false)){
            observeBannerLayout();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // bannerAd stays null until the first layout pass, or for the whole screen when banners
        // are off.
        if (null != bannerAd) {
            bannerAd.resume();
        }
    }
    @Override
    public void onPause() {
        // The ad is paused before super.onPause and destroyed before super.onDestroy, the reverse
        // of onResume, where super runs first.
        if (null != bannerAd) {
            bannerAd.pause();
        }
        super.onPause();
    }
    @Override
    public void onDestroy() {
        if (null != bannerAd) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

}
