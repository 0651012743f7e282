/*
 * Menu item click handler whose behaviour is chosen by the menuId given at construction; the host
 * activity is cast to match that id. Ids 0 and 1 close a grape or style browser with RESULT_OK.
 * Any other id logs a wine-club FAQ action and opens the wine-club help article. Every branch
 * reports the click as handled by returning true.
 */
package app.callbacks;

import android.view.MenuItem;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.activities.GrapeBrowserActivity;
import com.soltator.marketsection.activities.MarketSectionActivity;

import analytics.Analytics;
import android.app.Activity;
import app.help.HelpCenter;
import app.help.HelpScope;
import app.help.HelpTopic;
import app.requests.HelpArticleRequest;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    /**
     * Selects the branch in onMenuItemClick and fixes which activity subclass host must be; a
     * mismatch raises ClassCastException when the item is clicked.
     */
    public final int menuId;
    public final BaseActivity host;

    public MenuItemClickListener(final BaseActivity host, final int menuId) {
        this.menuId = menuId;
        this.host = host;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        switch (this.menuId) {
            case 0:
                final GrapeBrowserActivity grapeBrowser = (GrapeBrowserActivity) this.host;
                // The result is set before finishing, so the calling activity receives RESULT_OK.
                grapeBrowser.setResult(Activity.RESULT_OK);
                grapeBrowser.finish();
                grapeBrowser.supportFinishAfterTransition();
                return true;
            case 1:
                final StyleBrowserActivity2 styleBrowser = (StyleBrowserActivity2) this.host;
                styleBrowser.setResult(Activity.RESULT_OK);
                styleBrowser.finish();
                styleBrowser.supportFinishAfterTransition();
                return true;
            default:
                final MarketSectionActivity activity = (MarketSectionActivity) this.host;
                activity.getClass();
                // The activity's club id is sent along with type and action labels, as alternating
                // key/value arguments.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION,
                        "Club ID", activity.clubId,
                        "Type", "Subscription management",
                        "Action", "FAQ");
                final HelpTopic topic = HelpTopic.SOLTATOR_WINE_CLUB;
                final HelpScope scope = HelpScope.ALL;
                final WineClubPreviewResultHandler wineClubPreviewResultHandler = new WineClubPreviewResultHandler(activity);
                // The help request carries the activity and a result handler built from it, with
                // the topic fixed to the wine club and the scope to ALL.
                HelpCenter.open(new HelpArticleRequest(topic, scope, activity, wineClubPreviewResultHandler));
                return true;
        }
    }
}
