package settings;

import android.view.View;

import app.discover.holders.SearchItemViewHolder;
import app.support.ExploreSearchIntent;

/**
 * A tap on the Discover list's search entry opens the explore search.
 */
public final class SearchItemClickListener implements View.OnClickListener {
    public final SearchItemViewHolder holder;

    public SearchItemClickListener(SearchItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        new ExploreSearchIntent(view.getContext()).launch();
    }
}
