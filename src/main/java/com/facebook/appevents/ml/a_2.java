package com.facebook.appevents.ml;

import android.graphics.Bitmap;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltator.activities.SearchWineActivity;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.views.PaginatedRecyclerView;

import app.binder.BinderSwitchAdapter;
import app.support.Debouncer;
import app.tasks.DispatchRunnable;
import app.friends.HomeFeedFragment2;
import app.support.DealsSubscriptionHelper;
import app.checkout.OrderSummaryActivity2;
import app.support.FragmentLauncher;
import camera.CameraCapture;
import cards.ItemHolder;

/**
 * Listeners of the app's screens, chosen by a: 24 asks the home feed for the page after its last
 * activity, 29 reloads the order history from its first page on a pull, 13 hands the search
 * screen's settled text to its shown page on the main thread, 28 tells a card's listener its item
 * once the user is signed in. It also stands for a
 * deals sign-up screen and for a switch row's owner, whose callers act on b themselves; 19, run
 * as a step, loads the order summary's cart again after a failure. As a camera callback it hands
 * each preview frame to b. b is the screen.
 */
public final class a_2 implements PaginatedRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        DealsSubscriptionHelper.DealsListener, BinderSwitchAdapter.SwitchListener, Debouncer.Callback, Runnable,
        FragmentLauncher.TaskCallback, CameraCapture.Callback {
    public final int a;
    public final Object b;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onLoadMore() {
        HomeFeedFragment2 fragment = (HomeFeedFragment2) this.b;
        fragment.loadActivities(fragment.lastActivityId);
    }

    @Override
    public final void onRefresh() {
        OrderHistoryOverviewFragment fragment = (OrderHistoryOverviewFragment) this.b;
        // Paging counts from the start again before the first page is asked for.
        fragment.pagingScrollHelper.reset();
        fragment.loadNextPage(0);
    }

    @Override
    public final void onCallback(String text) {
        SearchWineActivity activity = (SearchWineActivity) this.b;
        activity.runOnUiThread(new DispatchRunnable(14, activity, text));
    }

    @Override
    public final void run() {
        ((OrderSummaryActivity2) this.b).refreshCart();
    }

    @Override
    public final void onSuccess() {
        ItemHolder holder = (ItemHolder) this.b;
        holder.listener.onItemClicked(holder.item);
    }

    @Override
    public final void onFrame(Bitmap frame) {
        a(frame);
    }

    /** Hands a converted preview frame to the screen. */
    public final void a(Bitmap frame) {
        ((CameraCapture.Callback) this.b).onFrame(frame);
    }
}
