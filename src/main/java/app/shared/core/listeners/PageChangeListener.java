/*
 * Page listener for the detail pager. It records the selected page on the screen, where the
 * download and share listeners read it, and refreshes the page counter.
 */
package app.shared.core.listeners;

import androidx.viewpager.widget.ViewPager;

import com.bravotix.loveemijigifsticker.detial.Detial_Activity;

/** Keeps the screen's position and its "n/N" indicator on the page shown. */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final Detial_Activity activity;

    public PageChangeListener(Detial_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
        // The pager counts from 0 and the label from 1, so page 0 of 12 stickers reads "1/12".
        activity.pageIndicator.setText((position + 1) + "/" + activity.sticker.stickers.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
