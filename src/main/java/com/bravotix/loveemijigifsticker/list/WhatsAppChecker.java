/*
 * Tells whether WhatsApp or WhatsApp Business is installed and enabled, and whether a pack of this
 * app is already added to one of them. The pack check queries each app's sticker whitelist-check
 * content provider with this app's provider authority and the pack identifier. isPackInWhatsApp
 * joins both checks into one answer.
 */
package com.bravotix.loveemijigifsticker.list;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import com.bravotix.loveemijigifsticker.onestyle.StickerPackRepository;

import common.WhatsAppConstants;

/**
 * Whether WhatsApp and WhatsApp Business are installed, and whether a pack of this app is already
 * added to them, asked through their sticker check provider.
 */
public final class WhatsAppChecker {

    public static boolean isConsumerAppInstalled(PackageManager packageManager) {
        return isInstalled(WhatsAppConstants.CONSUMER_PACKAGE_NAME, packageManager);
    }

    public static boolean isBusinessAppInstalled(PackageManager packageManager) {
        return isInstalled(WhatsAppConstants.BUSINESS_PACKAGE_NAME, packageManager);
    }

    public static boolean isPackInConsumerApp(Context context, String identifier) {
        return isPackAdded(context, identifier, WhatsAppConstants.CONSUMER_PACKAGE_NAME);
    }

    public static boolean isPackInBusinessApp(Context context, String identifier) {
        return isPackAdded(context, identifier, WhatsAppConstants.BUSINESS_PACKAGE_NAME);
    }

    /** Both apps that are installed hold the pack. */
    public static boolean isPackInWhatsApp(Context context, String identifier) {
        PackageManager pm = context.getPackageManager();
        boolean consumer = isConsumerAppInstalled(pm);
        boolean business = isBusinessAppInstalled(pm);
        // Returns true only when at least one app is installed and every installed app holds the
        // pack. Consumer with the pack and Business absent gives true. Both installed with
        // Business lacking it gives false. Neither installed gives false. The negated terms skip
        // the query for an app that isn't installed.
        return (consumer || business)
                && (!consumer || isPackInConsumerApp(context, identifier))
                && (!business || isPackInBusinessApp(context, identifier));
    }

    private static boolean isInstalled(String packageName, PackageManager packageManager) {
        try {
            // An installed but disabled app counts the same as a missing package.
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean isPackAdded(Context context, String identifier, String whatsappPackage) {
        // The authority is the WhatsApp package name followed by CONTENT_PROVIDER, and the path is
        // QUERY_PATH. The two parameters carry this app's provider authority and the pack
        // identifier.
        Uri uri = new Uri.Builder().scheme("content")
                .authority(whatsappPackage + WhatsAppConstants.CONTENT_PROVIDER)
                .appendPath(WhatsAppConstants.QUERY_PATH)
                .appendQueryParameter(WhatsAppConstants.AUTHORITY_QUERY_PARAM, StickerPackRepository.AUTHORITY)
                .appendQueryParameter(WhatsAppConstants.IDENTIFIER_QUERY_PARAM, identifier).build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // A null cursor or one with no rows means not added. Otherwise the first row's result
            // column must exist, since getColumnIndexOrThrow throws if it is absent, and it must
            // equal 1. Try-with-resources closes the cursor and accepts a null one.
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndexOrThrow(WhatsAppConstants.QUERY_RESULT_COLUMN_NAME)) == 1;
        }
    }
}
