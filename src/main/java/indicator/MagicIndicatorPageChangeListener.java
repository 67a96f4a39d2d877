/*
 * Each ViewPager callback is forwarded unchanged to the MagicIndicator method of the same name, so
 * swipe offsets slide the indicator and a selection moves it. Register it on the pager with
 * addOnPageChangeListener; it holds only the indicator.
 */
package indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Passes a ViewPager's page events on to a MagicIndicator, so its selected tab follows the page.
 */
public final class MagicIndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
    private final MagicIndicator indicator;

    public MagicIndicatorPageChangeListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset runs from 0 to 1 between page position and the next one, which lets the
        // indicator move between tabs.
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }
}
