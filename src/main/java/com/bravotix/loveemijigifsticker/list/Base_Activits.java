/*
 * Base activity holding the logic that offers a sticker pack to WhatsApp. addStickerPackToWhatsApp
 * checks which WhatsApp apps are installed and whether each one already has the pack. It then
 * shows a chooser or targets the one app still missing the pack. Both paths send the same
 * ENABLE_STICKER_PACK intent carrying the pack id, the provider authority and the pack name. That
 * intent is started for a result under request code ADD_PACK. Exceptions are either ignored or
 * shown as a toast.
 */
package com.bravotix.loveemijigifsticker.list;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import common.WhatsAppConstants;

public class Base_Activits extends AppCompatActivity {
    private static final int ADD_PACK = 200;

    private void addToStickers(String packIdentifier,String packName) {
        Intent intent = createAddStickerPackIntent(packIdentifier,packName);
        try {
            // The chooser lets the user pick which app takes the pack; if no activity can handle
            // it, nothing happens.
            startActivityForResult(Intent.createChooser(intent, "Add to WhatsApp"), ADD_PACK);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @NonNull
    private Intent createAddStickerPackIntent(String packIdentifier, String packName) {
        final Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra(WhatsAppConstants.EXTRA_STICKER_PACK_ID,packIdentifier);
        // The receiving app uses this authority to reach the content provider that serves the
        // pack, so it must match that provider's declared authority.
        intent.putExtra(WhatsAppConstants.EXTRA_STICKER_PACK_AUTHORITY,"com.bravotix.loveemijigifsticker.Important_Provider");
        intent.putExtra(WhatsAppConstants.EXTRA_STICKER_PACK_NAME,packName);
        return intent;
    }



    private void openWhatsApp(String packIdentifier, String packName,String packageName) {
        Intent intent = createAddStickerPackIntent(packIdentifier,packName);
        // setPackage skips the chooser and delivers the intent only to the named app.
        intent.setPackage(packageName);
        try {
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public void addStickerPackToWhatsApp(String packIdentifier, String packName) {
        try {
            // With neither app installed, the method returns without showing any message.
            if (!WhatsAppChecker.isConsumerAppInstalled(getPackageManager()) && !WhatsAppChecker.isBusinessAppInstalled(getPackageManager())) {
                return;
            }
            boolean packInConsumerApp = WhatsAppChecker.isPackInConsumerApp(this, packIdentifier);
            boolean packInBusinessApp = WhatsAppChecker.isPackInBusinessApp(this, packIdentifier);

            // If the pack is in neither app, the chooser is shown. If it is only in business, the
            // consumer app is opened; if it is only in consumer, the business app is opened. If it
            // is in both, nothing is started.
            if (!packInConsumerApp && !packInBusinessApp) {
                addToStickers(packIdentifier,packName);
            } else if (!packInConsumerApp) {
                openWhatsApp(packIdentifier,packName,WhatsAppConstants.CONSUMER_PACKAGE_NAME);
            } else if (!packInBusinessApp) {
                openWhatsApp(packIdentifier,packName,WhatsAppConstants.BUSINESS_PACKAGE_NAME);
            }
        } catch (Exception e) {
            // Any exception from the checks above becomes a short toast of its message; the
            // concatenation shows "null" when there is no message.
            Toast.makeText(this,""+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for ADD_PACK are examined; a cancelled add that returns data carries its
        // reason in the validation_error extra.
        if (requestCode == ADD_PACK) {
            if (resultCode == Activity.RESULT_CANCELED && data != null) {
                final String errorMessage = data.getStringExtra("validation_error");
            }
        }
    }
}
