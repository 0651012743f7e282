/*
 * Fills InfoBannerBinder's title, icon, subtitle and headline hooks with fixed market-section
 * resources, so this banner differs from its superclass only in what it shows.
 */
package market;

import app.dalrorel.AdapterHost;


import android.view.View;

public final class SubscriptionBannerBinder extends InfoBannerBinder {
    @Override
    public final int getTitleRes() {
        return com.soltator.marketsection.R.string.see_your_first_box;
    }

    @Override
    public final int getIconRes() {
        return com.soltator.marketsection.R.drawable.ic_vwc_phonestar;
    }

    @Override
    public final int getSubtitleRes() {
        return com.soltator.marketsection.R.string.skip_cancel_any_time;
    }

    @Override
    public final int getHeadlineRes() {
        return com.soltator.marketsection.R.string.youre_in_control;
    }

    /**
     * Both arguments go straight to the superclass, and the click listener decides what the banner
     * does.
     */
    public SubscriptionBannerBinder(AdapterHost appContext, View.OnClickListener actionHandler) {
        super(appContext, actionHandler);
    }
}
