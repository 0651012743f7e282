/*
 * As the app bar collapses, fades the toolbar's white title and subtitle in and the logo out. A
 * single alpha, derived from the scroll offset, drives both.
 */
package app.callbacks4;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarFadeListener implements AppBarLayout.OnOffsetChangedListener {
    public final Toolbar toolbar;
    public final ImageView logoView;

    public ToolbarFadeListener(Toolbar toolbar, ImageView logoView) {
        this.toolbar = toolbar;
        this.logoView = logoView;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // r = |offset| / scroll range is scaled to 0..255, reduced by 53, divided by 75, passed
        // through ln and multiplied by 255. ln of a value up to 1 gives zero or less, and a
        // negative argument gives NaN, which casts to 0, so up to r = 0.5 (round 128, then 75/75 =
        // 1) alpha stays 0. Fully collapsed: 255 - 53 = 202, ln(2.693) ≈ 0.991, so alpha is 252.
        final int alpha = Math.max((int) (Math.log((Math.round(Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange()) * 255.0F) - 53) / 75.0F) * 255.0), 0);
        toolbar.setTitleTextColor(Color.argb(alpha, 255, 255, 255));
        toolbar.setSubtitleTextColor(Color.argb(alpha, 255, 255, 255));
        // The logo gets the complement, so at an alpha of 252 the logo is almost invisible at 3.
        logoView.setImageAlpha(255 - alpha);
    }
}
