/*
 * Page adapter for the detail screen's XBanner. For each page it takes the page model as a
 * Deyial_itemsticker and has Glide play that sticker's animated file, read straight from the app's
 * assets, in the page's gif_views image view.
 */
package app.shared.core.listeners;

import android.view.View;
import android.widget.ImageView;

import com.bravotix.loveemijigifsticker.R;
import com.bravotix.loveemijigifsticker.detial.Detial_Activity;
import com.bravotix.loveemijigifsticker.onestyle.StickerPackRepository;
import com.bravotix.loveemijigifsticker.utils.Deyial_itemsticker;
import com.stx.xhb.androidx.XBanner;

import com.bumptech.glide.Glide;

/** Binds an item's GIF into its page. */
public class BannerListener implements XBanner.XBannerAdapter {
    private final Detial_Activity activity;

    public BannerListener(Detial_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // Every page model must be a Deyial_itemsticker, or this cast throws ClassCastException.
        Deyial_itemsticker item = (Deyial_itemsticker) model;
        Glide.with(activity).asGif()
                .load(StickerPackRepository.getAssetPath(item.identifier, item.imageFileName))
                .into((ImageView) view.findViewById(R.id.gif_views));
    }
}
