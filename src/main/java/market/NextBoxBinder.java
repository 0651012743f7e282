/*
 * Fills the shared box card from subscriptionInfo.boxNext. If the box has a scheduled date, the
 * card shows that date in the device locale's long format. A skipped box then gets the skipped
 * banner and the unskip button, and any other status gets the skip and see-new-selection buttons.
 * This method only makes views visible and never hides them.
 */
package market;

import android.view.View;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.MarketSectionActivity;

import app.dalrorel.AdapterHost;

import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.WineClubBox;

import java.text.DateFormat;

/**
 * The card of the next box: its date, and skipping it or taking back a skip.
 */
public final class NextBoxBinder extends WineClubBoxBinder {

    public NextBoxBinder(AdapterHost appContext, MarketSectionActivity activity, WineClub wineClub, WineClubSubscriptionInfo subscriptionInfo, MarketSectionActivity subscriptionListener) {
        super(appContext, activity, wineClub, subscriptionInfo, subscriptionListener);
    }

    @Override
    public void bindContent(BoxViewHolder holder) {
        // boxNext must be set when the card is bound; a null here throws a NullPointerException.
        WineClubBox box = subscriptionInfo.boxNext;
        // Without a date, untilText is left as it was.
        if (box.scheduledFor != null) {
            // DateFormat.LONG spells out the month in the default locale's order, and the result
            // fills the date placeholder of the string resource.
            holder.untilText.setText(activity.getString(com.soltator.marketsection.R.string.wine_club_next_box_date, DateFormat.getDateInstance(DateFormat.LONG).format(box.scheduledFor)));
            holder.untilText.setVisibility(View.VISIBLE);
        }
        // equals is called on the constant, so a null status takes the else branch and shows the
        // skip buttons.
        if (BoxStatus.SKIPPED.equals(box.status)) {
            bindBanner(holder, com.soltator.marketsection.R.string.wine_club_next_box_skipped_title, com.soltator.marketsection.R.color.grapevine_bright, com.soltator.marketsection.R.color.grapevine_bold, com.soltator.marketsection.R.string.wine_club_next_box_skipped_message);
            holder.unskipButton.setVisibility(View.VISIBLE);
        } else {
            holder.skipButton.setVisibility(View.VISIBLE);
            holder.seeNewSelectionButton.setVisibility(View.VISIBLE);
        }
    }
}
