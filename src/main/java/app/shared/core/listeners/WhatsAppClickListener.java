package app.shared.core.listeners;

import com.bravotix.loveemijigifsticker.detial.Detial_Activity;

/** Shares the current item to WhatsApp (com.whatsapp). */
public class WhatsAppClickListener extends ShareClickListener {
    public WhatsAppClickListener(Detial_Activity activity) {
        super(activity, "whatsapp", "com.whatsapp");
    }
}
