package app.dalrorel;

import android.content.Intent;
import android.view.View;

import analytics.Analytics;
import app.callbacks4.WineViewHolder;

import com.soltator.activities.VintageDetailsActivity;

/**
 * A tap on a row of the user's wine list opens the wine's page for that row's user vintage (the
 * row's item id), telling the page it came from the list.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final MyWinesAdapter adapter;
    public final WineViewHolder holder;

    public ItemClickListener(MyWinesAdapter adapter, WineViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", adapter.title, "Button", "Open wine");
        Intent intent = new Intent(adapter.activity, VintageDetailsActivity.class);
        intent.putExtra("LOCAL_USER_VINTAGE_ID", holder.getItemId());
        intent.putExtra("FROM_SCREEN", adapter.listType);
        adapter.activity.startActivity(intent);
    }
}
