/*
 * Wine club band with fixed title, description, icon and button resources. On each bind, the base
 * band's view binding runs first, and then the interval line is filled from the stored club.
 */
package market;

import checkout.ClubPriceHelper;

import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.R;

import app.dalrorel.AdapterHost;
import android.view.View;

public final class WineClubBandBinder extends BaseWineClubBand {
    public final WineClub wineClub;
    public WineClubBandBinder(AdapterHost appContext, WineClub club, View.OnClickListener listener) {
        super(appContext, listener);
        wineClub = club;
    }

    @Override
    public final void onBindViewHolder(BandHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The interval text is bound after the base class so it overwrites whatever the base set.
        // It uses the same string resource as the title, filled in from this club.
        ClubPriceHelper.bindSendBoxInterval(holder.intervalView, R.string.six_bottles_every_6_weeks_pick_price_range, wineClub);
    }

    @Override
    public final int getButtonTextRes() {
        return R.string.tell_me_more;
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_vwc_box;
    }

    @Override
    public final int getTitleRes() {
        return R.string.six_bottles_every_6_weeks_pick_price_range;
    }

    @Override
    public final int getDescriptionRes() {
        return R.string.get_to_know_the_basics;
    }

}
