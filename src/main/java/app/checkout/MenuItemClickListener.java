/*
 * Handles a menu item click for one of two screens, chosen by the menu type. Type 0 logs a wine
 * club FAQ action with the club ID and opens the wine club help topic. Any other type finishes the
 * search screen with RESULT_OK. Both paths report the click as consumed.
 */
package app.checkout;

import android.app.Activity;
import android.view.MenuItem;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.marketsection.activities.DalroRelSearchBaseActivity;

import analytics.Analytics;
import app.callbacks.WineClubPreviewResultHandler;
import app.help.HelpCenter;
import app.help.HelpScope;
import app.help.HelpTopic;
import app.requests.HelpArticleRequest;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
	public final int menuType;
	public final BaseActivity activity;

	public MenuItemClickListener(BaseActivity activity, int menuType) {
		this.menuType = menuType;
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		switch (menuType) {
			case 0:
				// The stored activity is cast to the screen its type belongs to, so a mismatched
				// type and activity throws ClassCastException.
				final WineClubOrderSummaryActivity activity = (WineClubOrderSummaryActivity) this.activity;
				Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION,
						"Club ID", activity.clubId,
						"Type", "Price and payment",
						"Action", "FAQ"
				);

				// The result handler is built from this activity and passed with the help request.
				HelpCenter.open(new HelpArticleRequest(HelpTopic.SOLTATOR_WINE_CLUB, HelpScope.ALL, activity, new WineClubPreviewResultHandler(activity)));
				return true;
			default:
				final DalroRelSearchBaseActivity dalroRelSearchBaseActivity = (DalroRelSearchBaseActivity) this.activity;
				dalroRelSearchBaseActivity.setResult(Activity.RESULT_OK);
				dalroRelSearchBaseActivity.supportFinishAfterTransition();
				return true;
		}
	}
}
