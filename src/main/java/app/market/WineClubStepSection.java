/*
 * Builds the wine club step list from three binders added in a fixed order: band, tip, then
 * subscription banner. getStepTitle maps a position to a step title by the type of binder found
 * there.
 */
package app.market;

import com.soltator.jsonModels.WineClub;

import app.dalrorel.AdapterHost;
import app.checkout.MultiClickListener;
import io.ActionClickListener;
import market.SubscriptionBannerBinder;
import market.DalroRelAdapter;
import market.WineClubBandBinder;
import market.WineClubTipBinder;
import app.binders.ItemBinder;

public final class WineClubStepSection extends AdapterHost {

    public WineClubStepSection(WineClub wineClub, MultiClickListener multiClickListener, ActionClickListener actionListener) {

        ((AdapterHost) this).addSection(new WineClubBandBinder(this, wineClub, multiClickListener));

        ((AdapterHost) this).addSection(new WineClubTipBinder(this));

        ((AdapterHost) this).addSection(new SubscriptionBannerBinder(this, actionListener));
    }

    /**
     * Looks the binder up in the host's sections list. An out-of-range position or any exception
     * returns null, as does a binder of none of the listed types. With the order above, position 0
     * is the band binder and returns "Get to know the basics".
     */
    public final String getStepTitle(int position) {

        try {

            ItemBinder sectionBinder = sections.get(position);

            // The DalroRelAdapter check comes first, so a binder that is also one of the later
            // types still gets "Works for you".
            if (sectionBinder instanceof DalroRelAdapter) {
                return "Works for you";
            } else if (sectionBinder instanceof WineClubBandBinder) {
                return "Get to know the basics";
            } else if (sectionBinder instanceof WineClubTipBinder) {
                return "Sip. Rate. Love.";
            } else if (sectionBinder instanceof SubscriptionBannerBinder) {
                return "You’re in control";
            } else {
                return null;
            }

        } catch (Exception e) {
            return null;
        }
    }
}
