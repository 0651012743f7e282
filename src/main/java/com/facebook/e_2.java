package com.facebook;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltator.activities.BaseWineListActivity;
import com.soltator.fragments.FilterMerchantViewModel;
import com.soltator.views.PaginatedRecyclerView;

import app.friends.FindFriendsFragment2;
import app.feed.ActivityFeedBase;
import app.friends.WineListFragment;
import app.support.Debouncer;

/**
 * Listeners of the app's screens, chosen by a: 15 searches a wine list screen for the query its
 * debouncer let through, 24 refreshes a wine list on a pull, 26 stands for a merchant filter
 * screen waiting for its stored merchants (the view model acts on it itself), 27 asks the find
 * friends screen for its next page of users. It also stands for a comment feed screen whose rows
 * take taps to its comment input (the feed acts on b itself). b is the screen.
 */
public class e_2 implements Debouncer.Callback, SwipeRefreshLayout.OnRefreshListener,
        PaginatedRecyclerView.OnLoadMoreListener, FilterMerchantViewModel.Listener, ActivityFeedBase.OnCommentClickListener {
    public final int a;
    public final Object b;

    public e_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onCallback(String text) {
        ((BaseWineListActivity) this.b).fragment.onQueryTextChange(text);
    }

    @Override
    public final void onRefresh() {
        ((WineListFragment) this.b).refreshWines();
    }

    @Override
    public final void onLoadMore() {
        FindFriendsFragment2 fragment = (FindFriendsFragment2) this.b;
        fragment.searchUsers(fragment.getSearchQuery());
    }
}
