/*
 * On click after a wine club subscription succeeds, logs a to-profile action for the club. It then
 * opens the main screen with tab 4 requested through the show_tab extra and closes the success
 * screen.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;

import com.soltator.checkout.activities.WineClubSubscriptionSuccessActivity;

import analytics.Analytics;

public final class SubscriptionSuccessClickListener implements View.OnClickListener {
	public final WineClubSubscriptionSuccessActivity activity;
	public final long clubId;

	@Override
	public void onClick(View view) {
		final WineClubSubscriptionSuccessActivity activity = this.activity;
		final long clubId = this.clubId;

		activity.analytics.track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION,
				"Club ID", clubId,
				"Type", "Success subscription",
				"Action", "To profile"
		);

		final Intent intent = new Intent();
		// The main activity is named by a class string, so the compiler does not check that it
		// exists.
		intent.setClassName(activity, "com.soltator.activities.MainActivity");
		intent.putExtra("show_tab", 4);
		activity.startActivity(intent);
		activity.supportFinishAfterTransition();
	}

	public SubscriptionSuccessClickListener(WineClubSubscriptionSuccessActivity activity, long clubId) {
		this.activity = activity;
		this.clubId = clubId;
	}
}
