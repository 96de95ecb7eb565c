package app.shared.core.listeners;

import android.view.View;

import com.bravotix.loveemijigifsticker.detial.AssetCopier;
import com.bravotix.loveemijigifsticker.detial.Detial_Activity;
import com.bravotix.loveemijigifsticker.utils.Deyial_itemsticker;

/**
 * Shares the current item to one app: notes the target and the item on the screen (the
 * permission answer shares it again from there), and shares at once when storage may be written.
 */
public abstract class ShareClickListener implements View.OnClickListener {
    private final Detial_Activity activity;
    private final String target;
    private final String packageName;

    ShareClickListener(Detial_Activity activity, String target, String packageName) {
        this.activity = activity;
        this.target = target;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        Deyial_itemsticker item = activity.sticker.stickers.get(activity.position);
        activity.shareTarget = target;
        activity.gifName = item.imageFileName;
        activity.gifFolder = item.identifier;
        if (activity.checkStoragePermission()) {
            activity.shareGif(AssetCopier.copyAssetToFile(activity, activity.gifFolder, activity.gifName), packageName);
        }
    }
}
