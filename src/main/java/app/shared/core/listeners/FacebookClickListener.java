package app.shared.core.listeners;

import com.bravotix.loveemijigifsticker.detial.Detial_Activity;

/** Shares the current item to Facebook (com.facebook.katana). */
public class FacebookClickListener extends ShareClickListener {
    public FacebookClickListener(Detial_Activity activity) {
        super(activity, "facebook", "com.facebook.katana");
    }
}
