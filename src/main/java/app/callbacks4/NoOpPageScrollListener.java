/*
 * Page change listener with an empty scroll-state handler. It inherits empty handling for the
 * other page events from SimpleOnPageChangeListener.
 */
package app.callbacks4;

import androidx.viewpager.widget.ViewPager;

public final class NoOpPageScrollListener extends ViewPager.SimpleOnPageChangeListener {
    @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }
}
