/*
 * Shows the user's wines in a RecyclerView through MyWinesAdapter and filters them by the search
 * query. The filter runs again on resume and on EventBus events, which the fragment only receives
 * between onStart and onStop. Adapter changes switch between the list, an empty view and a
 * no-match view. When scrolling stops, the visible user vintages are loaded from the database,
 * their label scans are queued for checking, and review activities not yet requested are fetched
 * through ActivityReviewsCallback. fetchedReviewIds is shared with that callback, so each review
 * is requested once unless its request fails.
 */
package app.friends;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ListUtils;
import app.support.Localizer;
import app.dalrorel.MyWinesAdapter;

import database.DatabaseHelper;

import com.soltator.CoreApplication;
import com.soltator.WineQueryBuilder;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.SoltatorSwipeRefreshLayout;
import com.soltator.workers.CheckQueuedPositionWorker;

import analytics.Analytics;

import filters.SortKind;

import sorting.SortType;

import org.greenrobot.greendao.query.QueryBuilder;

import app.core.LoginSession;

import android.content.SharedPreferences;

import filters.FilterListener;
import listeners.WineListListener;

import decorations.SectionHeaderDecoration;

import events.LabelScanEvent;
import events.WineListRefreshEvent;
import events.WineRemovedEvent;
import events.WinesUpdatedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

public class WineListFragment extends Fragment implements FilterListener {

    public static final int DEFAULT_ORDER = 0;
    /**
     * onCreate seeds the SORT entry with "0", which onCreateView parses as an index into
     * SortType.values().
     */
    public final HashMap<SortKind, ArrayList<String>> sortSettings = new HashMap<>();

    public MyWinesAdapter adapter;
    public WineListListener listener;
    public ViewGroup emptyView;
    public ViewGroup noMatchView;
    public TextView noMatchQuery;
    public RecyclerView recyclerView;
    public SharedPreferences preferences;
    public SoltatorGoRestInterface api;
    public LoginSession analytics;
    public SoltatorSwipeRefreshLayout swipeRefresh;
    public SectionHeaderDecoration decoration;
    /**
     * Makes the screen-show event be tracked only on the first resume of this fragment instance.
     */
    public boolean hasLogged;
    /**
     * A null or empty query selects the empty view, and any other text selects the no-match view,
     * when the list has no items.
     */
    public String queryText = null;
    /**
     * Holds the value of CoreApplication.getUserId() taken in onCreate, and is passed to
     * WineQueryBuilder.build.
     */
    public long startTime;

    /**
     * Review ids already requested. Ids are added before each request and removed by
     * ActivityReviewsCallback only when that request fails.
     */
    public final ArrayList fetchedReviewIds = new ArrayList<>();

    /**
     * The decoration is always removed first and added back only for sort types other than
     * LATEST_WINES, so repeated refreshes never stack a second copy of it; the filter then runs
     * with the current query.
     */
    public final synchronized void refreshWines() {
        // 1. remove the decoration while filtering
        // 2 then add it back afterwards.

        recyclerView.removeItemDecoration(decoration);
        if (!SortType.LATEST_WINES.equals(adapter.sortType)) recyclerView.addItemDecoration(decoration);
        adapter.searchFilter.filter(queryText);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement WineListListener leaves listener null, and the data
            // observer checks for null before each call.
            this.listener = (WineListListener) context;
        } catch (Exception ignored) {
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int headerHeight = getResources().getDimensionPixelSize(R.dimen.section_header_top_height);
        // The section headers get the dimension-based height and a SectionHeaderAdapter tied to
        // this fragment.
        decoration = new SectionHeaderDecoration(headerHeight, new SectionHeaderAdapter(this));
        sortSettings.put(SortKind.SORT, new ArrayList<>(Collections.singletonList(String.valueOf(DEFAULT_ORDER))));
        startTime = CoreApplication.getUserId();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wine_list, container, false);

        recyclerView = view.findViewById(R.id.wine_list);
        emptyView = view.findViewById(android.R.id.empty);
        noMatchView = view.findViewById(R.id.no_match);
        noMatchQuery = view.findViewById(R.id.no_match_query);
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);

        swipeRefresh.setOnRefreshListener(new com.facebook.e_2(this, 24));

        FragmentActivity activity = getActivity();
        Resources resources = getResources();
        Resources resources2 = getResources();

        List<String> sort = sortSettings.get(SortKind.SORT);
        SortType sortTypeSetting;
        // An empty SORT list is replaced with the translated "My wines" label, and LATEST_WINES is
        // used.
        if (sort.isEmpty()) {
            ArrayList<String> sortSetting = new ArrayList<>(Collections.singletonList(String.valueOf(Localizer.translate("My wines"))));
            sortSettings.put(SortKind.SORT, sortSetting);
            sortTypeSetting = SortType.LATEST_WINES;
        } else {
            // The stored text is an ordinal; "0" selects SortType.values()[0], while non-numeric
            // or out-of-range text throws.
            sortTypeSetting = SortType.values()[Integer.parseInt(sort.get(0))];
        }

        // The built label is handed to the adapter constructor below.
        String label = WineQueryBuilder.build(resources2, sortTypeSetting, "", "", startTime, true);

        adapter = new MyWinesAdapter(activity, resources, label);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        recyclerView.post(new androidx.activity.g_2(this, 24));

        recyclerView.addOnScrollListener(scrollListener);

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                //Show the matching no content view depending on whether there are wines
                //or a search query

                if (adapter.getItemCount() == 0) {
                    // Both views are hidden first, so at most one of them ends up visible.
                    emptyView.setVisibility(View.GONE);
                    noMatchView.setVisibility(View.GONE);
                    // A search with no results shows the query in the no-match view, and only a
                    // truly empty list notifies the listener.
                    if (!TextUtils.isEmpty(queryText)) {
                        noMatchView.setVisibility(View.VISIBLE);
                        noMatchQuery.setText(queryText);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        if (listener != null) listener.onListEmpty();
                    }
                } else {
                    emptyView.setVisibility(View.GONE);
                    noMatchView.setVisibility(View.GONE);
                    if (listener != null) listener.onListNotEmpty();
                }
            }
        });

        // The cellar shown is the current user's.
        adapter.cellarId = CoreApplication.getUserId();

        Bundle args = getArguments();
        if (args != null) {
            // An optional "order_by" argument overrides the adapter's sort order; without it the
            // adapter keeps its own.
            String orderBy = args.getString("order_by");
            if (orderBy != null) {
                adapter.sortOrder = orderBy;
            }
        }
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WinesUpdatedEvent event) {
        // Ends the pull-to-refresh spinner after the refilter; swipeRefresh is null until
        // onCreateView has run.
        this.refreshWines();
        if (swipeRefresh != null) {
            swipeRefresh.setInRefreshState(false);
        }
    }

    @Override
    public final void onQueryTextChange(String query) {
        // The query is kept so that later refreshWines calls and the empty-view choice use it;
        // this path filters without touching the decoration.
        this.queryText = query;
        adapter.searchFilter.filter(query);
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshWines();
        if (!hasLogged) {
            // The item count is logged once, together with the list and screen names.
            analytics.track(Analytics.AnalyticsEvent.WINE_LIST_SCREEN_SHOW, "List", "My wines", "Number of wines", adapter.getItemCount());
            hasLogged = true;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the onEventMainThread handlers only run while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WineListRefreshEvent ignored) {
        refreshWines();
        if (swipeRefresh != null) {
            swipeRefresh.setInRefreshState(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WineRemovedEvent ignored) {
        refreshWines();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelScanEvent scanEvent) {
        LabelScan scan = DatabaseHelper.getLabelScanDao().load(scanEvent.scanId);
        // Any label scan event refilters the whole list.
        refreshWines();
    }

    public final RecyclerView.OnScrollListener scrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView view, int scrollState) {
                    // The lookup runs only once scrolling settles, not on every scroll frame.
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        int startAt = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();
                        int endAt = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
                        // Covers every visible position; first 3 and last 7 give the five item ids
                        // of positions 3 to 7.
                        List<Long> localIds = new ArrayList<>(endAt - startAt + 1);
                        for (int i = startAt; i <= endAt; i++) {
                            // Adapter item ids are used as the user vintages' local ids in the
                            // query below.
                            localIds.add(adapter.getItemId(i));
                        }
                        loadMissingProcessingScans(localIds);
                    }
                }
            };

    //Checks the queued label scans and loads the review activities of the visible user vintages
    private void loadMissingProcessingScans(List<Long> localIds) {
        if (localIds.isEmpty()) return;
        QueryBuilder<UserVintage> queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
        // One IN query loads all visible vintages at once.
        queryBuilder.where(UserVintageDao.Properties.Local_id.in(localIds.toArray()));
        List<UserVintage> userVintages = queryBuilder.list();
        if (userVintages == null || userVintages.isEmpty()) return;
        //Collect the label scan ids and the reviews not fetched yet
        ArrayList<Long> scanIds = new ArrayList<>();
        ArrayList<Long> reviewIds = new ArrayList<>();
        HashMap<Long, Long> reviewToVintageIds = new HashMap<>();
        for (UserVintage vintage : userVintages) {
            // Every scan that has an id is collected, whatever its status.
            if (vintage.getLabelScan() != null && vintage.getLabelScan().getId() != null) {
                scanIds.add(vintage.getLabelScan().getId());
            }
            //Prevent fetch being triggered more than once per review
            if (vintage.getId() != null) {
                Review review = vintage.getLocal_review();
                // Reviews already in fetchedReviewIds are skipped; with 5 tracked, a vintage whose
                // review is 5 adds nothing.
                if (review != null && review.getId() != null && !fetchedReviewIds.contains(review.getId())) {
                    reviewIds.add(review.getId());
                    reviewToVintageIds.put(review.getId(), vintage.getId());
                }
            }

        }

        if (!scanIds.isEmpty()) {
            // All collected scan ids are queued in one call.
            CheckQueuedPositionWorker.enqueue(null, scanIds);
        }

        if (!reviewIds.isEmpty()) {
            // The ids are marked before the request, so scrolling again while it is in flight does
            // not request them a second time.
            fetchedReviewIds.addAll(reviewIds);
            // The requested ids are joined into one string, with nulls left out.
            String activityIds = ListUtils.joinWithoutNulls(reviewIds);
            // The callback gets the vintage mapping to set object_id, and this same id list to
            // release if the request fails.
            api.geActivitiesReviews(activityIds).enqueue(new ActivityReviewsCallback(this, reviewToVintageIds, reviewIds));
        }
    }
}
