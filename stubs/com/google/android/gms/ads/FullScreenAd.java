/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served here: a full-screen ad, shown as a dialog over the activity; closing it dismisses the ad.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void showOver(Activity activity) {
        FullScreenContentCallback shown = callback;
        TextView text = new TextView(activity);
        text.setText("Ad");
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.DKGRAY);
        text.setGravity(Gravity.CENTER);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> {
            if (shown != null) {
                shown.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (shown != null) {
            shown.onAdShowedFullScreenContent();
            shown.onAdImpression();
        }
    }
}
