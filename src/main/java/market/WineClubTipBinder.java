package market;

import com.soltator.marketsection.R;

import app.dalrorel.AdapterHost;

/**
 * The club sign-up step that asks the member to rate the wines of each box. It has no action.
 */
public final class WineClubTipBinder extends InfoBannerBinder {

    public WineClubTipBinder(AdapterHost host) {
        super(host, null);
    }

    @Override
    public int getTitleRes() {
        return R.string.wine_club_tip_title;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_vwc_phonestar;
    }

    @Override
    public int getSubtitleRes() {
        return R.string.wine_club_tip_subtitle;
    }

    @Override
    public int getHeadlineRes() {
        return R.string.sip_rate_love;
    }
}
