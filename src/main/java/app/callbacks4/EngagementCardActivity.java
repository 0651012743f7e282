/*
 * Popup activity base for engagement cards. When the popup is dismissed it records a dismiss event
 * with the card id and notification id. cardId defaults to 0 and notificationId to null.
 */
package app.callbacks4;

import com.soltator.activities.PopupBaseActivity;
import com.soltator.retrofit.SoltatorGoRestInterface;

import analytics.Analytics;

public class EngagementCardActivity extends PopupBaseActivity {
    public int cardId;
    public Long notificationId;
    public SoltatorGoRestInterface restInterface;

    @Override
    public final void onDismissed() {
        this.tracker.track(Analytics.AnalyticsEvent.ENGAGEMENT_CARD_BUTTON_DISMISS, "Card id", Integer.valueOf(this.cardId), "adventure_id", this.notificationId);
    }
}
