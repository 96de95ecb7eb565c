/*
 * Click handler for the detail screen's download button. It takes the sticker at the screen's
 * current position, has AssetCopier write that asset to a file, and shows the file's path in a
 * short toast.
 */
package app.shared.core.listeners;

import android.view.View;
import android.widget.Toast;

import com.bravotix.loveemijigifsticker.detial.AssetCopier;
import com.bravotix.loveemijigifsticker.detial.Detial_Activity;
import com.bravotix.loveemijigifsticker.utils.Deyial_itemsticker;

import java.io.File;

/** Copies the current item out of the assets to a file that stays on the device. */
public class DownloadClickListener implements View.OnClickListener {
    private final Detial_Activity activity;

    public DownloadClickListener(Detial_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // PageChangeListener keeps position in step with the pager, so this is the sticker on
        // screen.
        Deyial_itemsticker item = activity.sticker.stickers.get(activity.position);
        File file = AssetCopier.copyAssetToFile(activity, item.identifier, item.imageFileName);
        Toast.makeText(activity, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
    }
}
