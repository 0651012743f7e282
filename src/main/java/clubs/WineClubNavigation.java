package clubs;

import android.app.Activity;
import android.content.Intent;

import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.WineClubMainActivity;

/** Opens the wine club screens from the subscription management rows. */
public final class WineClubNavigation {
    private WineClubNavigation() {
    }

    /** The club's own screen ("wine_club_id"), with the user's subscription to it. */
    public static void openClub(Activity activity, long clubId, WineClubSubscriptionInfo subscriptionInfo) {
        Intent intent = new Intent(activity, WineClubMainActivity.class);
        intent.putExtra("wine_club_id", clubId);
        intent.putExtra("wine_club_subscription_info", subscriptionInfo);
        activity.startActivity(intent);
    }

    /**
     * The subscription's order summary for its chosen option ("price_tier"), where the delivery
     * address and the payment are set; editPayment asks for the payment part.
     */
    public static void openSubscription(Activity activity, WineClubSubscriptionInfo subscriptionInfo, boolean editPayment) {
        Intent intent = new Intent(activity, WineClubOrderSummaryActivity.class);
        intent.putExtra("price_tier", subscriptionInfo.selectedOption);
        intent.putExtra("wine_club_subscription_info", subscriptionInfo);
        intent.putExtra("edit_payment", editPayment);
        activity.startActivity(intent);
    }
}
