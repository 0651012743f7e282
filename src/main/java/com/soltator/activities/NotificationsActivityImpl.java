package com.soltator.activities;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltator.viewModels.NotificationsViewModel;
import com.soltator.views.PagingScrollHelper;

import androidx.activity.b_2;
import app.compat.CallbackDispatcher;
import app.dalrorel.NotificationsAdapter;
import kotlin.Unit;

/**
 * The user's notifications, loaded page by page as the list scrolls; pulling to refresh starts
 * again from page 0. The page asked for is posted to pageRequests for the list to load.
 */
public class NotificationsActivityImpl extends BaseActivity implements PagingScrollHelper.Callbacks {
    public static final int DEFAULT_VALUE = 0;
    public PagingScrollHelper pagingScrollHelper;
    // The list's adapter, null until the list is shown.
    public NotificationsAdapter notificationsAdapter;
    public final MutableLiveData<Long> pageRequests = new MutableLiveData<>();
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagingScrollHelper = new PagingScrollHelper(this, savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addOnScrollListener(pagingScrollHelper);
        swipeRefreshLayout = new SwipeRefreshLayout(this);
        swipeRefreshLayout.addView(list);
        swipeRefreshLayout.setOnRefreshListener(new CallbackDispatcher(this, DEFAULT_VALUE));
        setContentView(swipeRefreshLayout);
        NotificationsAdapter adapter = new NotificationsAdapter();
        // The stored notifications come newest first, all in the first page.
        adapter.pager = reset -> NotificationsViewModel.Companion.loadNotifications(message -> {
            swipeRefreshLayout.setRefreshing(false);
            return true;
        }, rows -> {
            adapter.addNotifications(rows, reset);
            pagingScrollHelper.setAdded(rows.size());
            return Unit.INSTANCE;
        });
        list.setAdapter(adapter);
        notificationsAdapter = adapter;
        pageRequests.observe(this, page -> {
            if (page == 0) {
                new b_2(this, 17).run();
            }
        });
        loadNextPage(0);
    }

    @Override
    public void loadNextPage(long page) {
        pageRequests.setValue(page);
    }
}
