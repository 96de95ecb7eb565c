/*
 * Shows a modal loading dialog with a spinning image, keeping the dialog and its views in static
 * fields so any caller can dismiss it without holding a reference.
 */
package com.bravotix.loveemijigifsticker.onestyle;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bravotix.loveemijigifsticker.R;

/**
 * A single static dialog shared by the whole app. A second show first dismisses the one before.
 */
public abstract class LoadingDialog {
    public static Dialog dialog;
    public static ImageView spinnerImage;
    public static View dialogView;

    /**
     * The context must be able to host a window, such as an Activity; touching outside the dialog
     * does not close it.
     */
    public static void show(Context context) {
        dismiss();
        dialog = new Dialog(context, R.style.CustomDialog);
        dialogView = View.inflate(context, R.layout.dialog_layout2, null);
        spinnerImage = dialogView.findViewById(R.id.dialog_anim_ima2);
        spinnerImage.clearAnimation();
        Animation rotating = AnimationUtils.loadAnimation(context, R.anim.rotating);
        spinnerImage.startAnimation(rotating);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Does nothing before the first show; the static fields keep their last values after
     * dismissal.
     */
    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
