/*
 * Builds an explicit intent naming the main activity by class, with a "show_tab" extra that picks
 * the tab it shows.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the market, the main screen's tab 3.
 */
public final class MarketNavigator {
    public static final int MARKET_TAB = 3;

    private MarketNavigator() {
    }

    public static void openMarket(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.soltator.activities.MainActivity");
        intent.putExtra("show_tab", MARKET_TAB);
        // A context that isn't an activity has no task of its own, so Android needs the new-task
        // flag to start the activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
