/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served here: a banner view; a load reports onAdLoaded on the main thread.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class AdManagerAdView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private String adUnitId;
    private AdSize[] adSizes;
    private boolean destroyed;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdManagerAdRequest request) {
        // Reports a load and an impression on the next main-loop pass without fetching anything
        // and never calls onAdFailedToLoad, unlike the real SDK, which requests an ad over the
        // network.
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdLoaded();
                listener.onAdImpression();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int height = adSizes == null ? 0 : (int) (adSizes[0].getHeight() * density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
