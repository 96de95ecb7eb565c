package app.shared.core.listeners;

import com.bravotix.loveemijigifsticker.detial.Detial_Activity;

/** Shares the current item to Messenger (com.facebook.orca). */
public class MessengerClickListener extends ShareClickListener {
    public MessengerClickListener(Detial_Activity activity) {
        super(activity, "messager", "com.facebook.orca");
    }
}
