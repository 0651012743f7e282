/*
 * Keeps the search box in step with the selected pager tab. It sets a hint for the tab, shows the
 * filter guide or collapses the filter, and restores the query saved for that tab. The query
 * listener is detached while the text is reset and refilled, so those edits are not reported to
 * it, and is then reattached.
 */
package app.callbacks4;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.lapism.searchview.SearchView;
import com.soltator.activities.SearchWineActivity;
import com.soltator.fragments.SearchAllSoltatorFragment;

import suggestions.SuggestionType;

import soltator.web.app.R;

public final class SearchPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final SearchWineActivity activity;

    public SearchPageChangeListener(SearchWineActivity searchWineActivity) {
        this.activity = searchWineActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
    public final void onPageSelected(int position) {
        // Position 0 hints at searching the merchant when the activity has one, otherwise at
        // searching wines. Position 1 hints at the user's own wines, and every later position
        // hints at finding someone.
        if (position == 0) {
            SearchWineActivity searchWineActivity = this.activity;
            if (searchWineActivity.merchant != null) {
                searchWineActivity.searchView.setHint(searchWineActivity.getString(R.string.search_merchant_for_wine));
            } else {
                searchWineActivity.searchView.setHint(searchWineActivity.getString(R.string.search_for_wine));
            }
        } else if (position == 1) {
            SearchWineActivity searchWineActivity = this.activity;
            searchWineActivity.searchView.setHint(searchWineActivity.getString(R.string.search_my_wines));
        } else {
            SearchWineActivity searchWineActivity = this.activity;
            searchWineActivity.searchView.setHint(searchWineActivity.getString(R.string.search_for_someone));
        }
        SearchWineActivity searchWineActivity;
        // The guide appears only for a SearchAllSoltatorFragment page while basic suggestions are
        // active. Any other page or suggestion type collapses the filter instead.
        if (this.activity.fragmentAdapter.getFragment(position) instanceof SearchAllSoltatorFragment && (searchWineActivity = this.activity).suggestionType == SuggestionType.SEARCH_SUGGESTIONS_BASIC) {
            searchWineActivity.showFilterGuide();
        } else {
            this.activity.animateCollapseFilter();
        }
        this.activity.searchView.setOnQueryTextListener(null);
        this.activity.searchView.setText("");
        // tabQueries is indexed by page position, so it needs an entry for each page. A null or
        // empty entry leaves the box empty.
        if (!TextUtils.isEmpty(this.activity.tabQueries[position])) {
            SearchWineActivity current = this.activity;
            SearchView searchView = current.searchView;
            String query = current.tabQueries[position];
            searchView.s.append(query);
        }
        SearchWineActivity current = this.activity;
        current.searchView.setOnQueryTextListener(current.queryListener);
    }

    @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }
}
