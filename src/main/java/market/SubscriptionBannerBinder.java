package market;

import binders.AppContext;

import com.soltator.marketsection.R$drawable;
import com.soltator.marketsection.R$string;

import handlers.BannerActionHandler;

/**
 * Supplies the four text and icon resources for the shared info banner layout. The action handler
 * is passed through unchanged.
 */
public final class SubscriptionBannerBinder extends InfoBannerBinder {
    @Override
    public final int getTitleRes() {
        return R$string.see_your_first_box;
    }

    @Override
    public final int getIconRes() {
        return R$drawable.ic_vwc_phonestar;
    }

    @Override
    public final int getSubtitleRes() {
        return R$string.skip_cancel_any_time;
    }

    @Override
    public final int getHeadlineRes() {
        return R$string.youre_in_control;
    }

    public SubscriptionBannerBinder(AppContext appContext, BannerActionHandler actionHandler) {
        super(appContext, actionHandler);
    }
}
