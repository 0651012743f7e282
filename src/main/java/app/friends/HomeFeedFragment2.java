/*
 * Shows the friends activity feed in a paginated RecyclerView backed by an ActivityAdapter. Its
 * first row is a fixed header, and its second row may be a special row (top stories, onboarding or
 * register-now). onCreateView fills the list from activities stored locally under the FEED view
 * and starts a background pick of top stories. The first onResume, each pull-to-refresh and each
 * FeedRefreshEvent fetch page 0 through loadActivities, whose result FeedItemsTask caches and
 * appends. requestGate keeps refreshes from overlapping, and EventBus events, received only
 * between onStart and onStop, insert, update or remove rows in place.
 */
package app.friends;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltator.activityfeed.R;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PaginatedRecyclerView;
import com.soltator.views.SoltatorSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.account.UserSession;
import analytics.Analytics;
import app.support.TopStoriesPicker;
import app.support.ActivityFeedRepository;
import app.support.ActivityIndexFinder;
import app.support.RequestGate;
import app.support.MainHandlers;
import app.support.CartErrorNotifier;
import app.dalrorel.ActivityAdapter;
import app.dalrorel.ActivityFeedHost;
import app.binders.ClickDispatcher;
import database.DatabaseHelper;
import com.birbit.android.jobqueue.JobManager;
import events.ActivitiesRemovedEvent;
import events.ActivityErrorEvent;
import events.ActivityListEvent;
import events.ActivityPostedEvent;
import events.ActivityPrefetchEvent;
import events.FeedRefreshEvent;
import events.OnboardingStateEvent;
import tasks.ProfileModifiedEvent;

public class HomeFeedFragment2 extends Fragment implements ActivityFeedHost {
    /**
     * Must be set before onCreateView, which reads it; bus and api must likewise be set before the
     * first refresh or load uses them.
     */
    public SharedPreferences prefs;
    public ActivityAdapter adapter;
    public JobManager bus;
    public SoltatorGoRestInterface api;
    /**
     * Id of the last item in the most recent fetched page or stored list; stays 0 while both are
     * empty.
     */
    public long lastActivityId = 0;
    public SoltatorSwipeRefreshLayout refreshLayout;
    public PaginatedRecyclerView feedView;
    public View newPostsButton;
    /**
     * Taken by both refresh paths and released by both loadActivities callbacks, so a refresh
     * started while a request is running is dropped.
     */
    public final RequestGate requestGate = new RequestGate();
    /**
     * Highest last-visible position already reported to analytics; it only grows.
     */
    public int maxScrollPosition = 0;
    /**
     * Set only when the host activity implements OnItemTouchListener.
     */
    public RecyclerView.OnItemTouchListener touchListener;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a touch listener leaves the field null, and onCreateView then skips
        // adding it.
        try {
            this.touchListener = (RecyclerView.OnItemTouchListener) context;
        } catch (ClassCastException unused) {
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.adapter = new ActivityAdapter(this, getActivity());
        ActivityItem activityItem = new ActivityItem();
        activityItem.object_type = ActivityObjectType.header;
        // The header's id is Integer.MAX_VALUE, distinct from the top-stories row's 2147483646;
        // refillHeaderItems keeps position 0, so this row survives every refresh.
        activityItem.id = Integer.MAX_VALUE;
        this.adapter.add(activityItem);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_feed, container, false);
        this.feedView = (PaginatedRecyclerView) rootView.findViewById(R.id.feed);
        this.refreshLayout = (SoltatorSwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        this.newPostsButton = rootView.findViewById(R.id.new_posts);
        this.feedView.setHasFixedSize(true);
        this.feedView.setAdapter(this.adapter);
        this.feedView.setHasFixedSize(true);
        RecyclerView.OnItemTouchListener itemTouchListener = this.touchListener;
        if (itemTouchListener != null) {
            this.feedView.addOnItemTouchListener(itemTouchListener);
        }
        this.feedView.addOnLoadMoreListener(new com.facebook.appevents.ml.a_2(this, 24));
        this.newPostsButton.setOnClickListener(new ClickDispatcher(this, 15));
        this.feedView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so these checks run once per settled scroll
                // rather than during motion.
                if (newState == 0) {
                    int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // Hides the button shown by the top-stories insert once the last visible row
                    // is position 1.
                    if (lastVisibleItemPosition == 1) {
                        HomeFeedFragment2.this.newPostsButton.setVisibility(View.GONE);
                    }
                    // Reports only jumps of more than 5 rows: starting from 0, reaching 6 reports
                    // and stores 6; then 11 does not report, but 12 does.
                    if (lastVisibleItemPosition > HomeFeedFragment2.this.maxScrollPosition + 5) {
                        HomeFeedFragment2.this.maxScrollPosition = lastVisibleItemPosition;
                        Analytics.getInstance().track(Analytics.AnalyticsEvent.FRIENDS_FEED_SCROLLED, "Activities scrolled", HomeFeedFragment2.this.maxScrollPosition);
                    }
                }
            }
        });
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
            public final void onRefresh() {
                // A busy gate means a load is already running, so this pull is ignored.
                if (!HomeFeedFragment2.this.requestGate.tryAcquire()) {
                    return;
                }
                // Cuts the list down to the header and any special row and deletes stored FEED
                // links; loadActivities(0) refills again when its page arrives.
                HomeFeedFragment2.this.refillHeaderItems();
                HomeFeedFragment2.this.bus.addJobInBackground(new ProfileModifiedEvent());
                HomeFeedFragment2.this.loadActivities(0L);
            }
        });
        // With profile_modified set, an onboarding row is added only for a signed-in user
        // following nobody; without it, a register-now row is added. Either row lands at position
        // 1, right after the header.
        if (this.prefs.getBoolean("profile_modified", false)) {
            if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().getUserStatistics() != null && UserSession.getCurrentUser().getUserStatistics().getFollowings_count() == 0) {
                ActivityItem item = new ActivityItem();
                item.object_type = ActivityObjectType.onboarding;
                this.adapter.add(item);
            }
        } else {
            ActivityItem item2 = new ActivityItem();
            item2.object_type = ActivityObjectType.registerNow;
            this.adapter.add(item2);
        }
        // Reads up to 50 stored activities linked to the FEED view.
        org.greenrobot.greendao.query.QueryBuilder<Activity> activityQuery = DatabaseHelper.getActivityDao().queryBuilder();
        org.greenrobot.greendao.query.Join viewJoin = activityQuery.join(ViewToActivity.class, ViewToActivityDao.Properties.ActivityId);
        org.greenrobot.greendao.Property viewProperty = ViewToActivityDao.Properties.View;
        ViewToActivity.ViewType viewType = ViewToActivity.ViewType.FEED;
        viewJoin.where(viewProperty.eq(viewType.number()));
        activityQuery.limit(50);
        ArrayList arrayList = ActivityFeedRepository.toItems(activityQuery.list());
        if (!arrayList.isEmpty()) {
            this.lastActivityId = ((ActivityItem) arrayList.get(arrayList.size() - 1)).id;
        }
        // These rows are removed again by refillHeaderItems(false) below; only lastActivityId
        // keeps anything from them.
        this.adapter.addAll(ActivityIndexFinder.prepare(arrayList));
        // Loads up to 25 stored FEED activities; these are the rows the list shows after the
        // refill below.
        List<Activity> recentActivities = ActivityFeedRepository.load(viewType, 25);
        ArrayList recentItems = ActivityIndexFinder.prepare(ActivityFeedRepository.toItems(recentActivities));
        // false leaves stored rows in place and only resets the adapter to the header plus an
        // optional special row.
        refillHeaderItems(false);
        ActivityAdapter activityAdapter = this.adapter;
        // The start index is read before addAll so the notification covers exactly the appended
        // range; for example, header plus onboarding gives 2, and 25 items then notify positions 2
        // to 26.
        int size = activityAdapter.getItemCount();
        this.adapter.addAll(recentItems);
        activityAdapter.notifyItemRangeInserted(size, recentItems.size());
        // Runs off the main thread; its result comes back later as an ActivityPrefetchEvent.
        new FeedPrefetchTask().execute(new Void[0]);
        return rootView;
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ActivitiesRemovedEvent removedEvent) {
        // Sticky events are redelivered each time a subscriber registers; removing it makes the
        // removal apply once.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(removedEvent);
        List<Long> ids = removedEvent.ids;
        if (ids != null) {
            // A null id list means there is nothing to remove.
            for (Long l : ids) {
                this.adapter.removeActivity(l);
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(FeedRefreshEvent refreshEvent) {
        if (!this.requestGate.tryAcquire()) {
            return;
        }
        // Unlike a swipe, nothing has shown the spinner yet, so it is turned on here.
        this.refreshLayout.setInRefreshState(true);
        refillHeaderItems();
        this.bus.addJobInBackground(new ProfileModifiedEvent());
        loadActivities(0L);
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityListEvent activityListEvent) {
        // Removed for the same reason as in the removal handler; each listed id is then passed to
        // updateActivity.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(activityListEvent);
        List<Long> ids = activityListEvent.activityIds;
        if (ids != null) {
            for (Long l : ids) {
                this.adapter.updateActivity(l);
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(ActivityPrefetchEvent activityPrefetchEvent) {
        // Allows only one top-stories row: if position 1 already holds one, the new picks are
        // ignored.
        if (this.adapter.getItemCount() > 1) {
            ActivityItemBase secondItem = this.adapter.getItem(1);
            if (ActivityObjectType.topStories.equals(secondItem.object_type)) {
                return;
            }
        }
        ActivityItem item = new ActivityItem();
        // Integer.MAX_VALUE minus 1, next to the header's id.
        item.id = 2147483646L;
        item.object_type = ActivityObjectType.topStories;
        item.setObject(activityPrefetchEvent.items);
        this.adapter.insert(1, item);
        this.adapter.notifyItemInserted(1);
        // The row goes in near the top, so once the user has scrolled more than 500 px the
        // new-posts button is shown.
        if (this.feedView.computeVerticalScrollOffset() > 500) {
            this.newPostsButton.setVisibility(View.VISIBLE);
        }
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityPostedEvent postedEvent) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(postedEvent);
        // Posts go below the header and below any special row: position 1 normally, and 2 when
        // position 1 is top stories, onboarding or register-now; a null row 1 keeps position 1.
        int i = 1;
        ActivityItemBase secondItem = this.adapter.getItem(1);
        if (!(secondItem == null || (!ActivityObjectType.topStories.equals(secondItem.object_type) && !ActivityObjectType.onboarding.equals(secondItem.object_type) && !ActivityObjectType.registerNow.equals(secondItem.object_type)))) {
            i = 2;
        }
        this.adapter.insert(i, postedEvent.item);
        this.adapter.notifyItemInserted(i);
    }

    /**
     * A static nested class holds no reference to the fragment, so its result is delivered through
     * EventBus instead.
     */
    public static final class FeedPrefetchTask extends AsyncTask<Void, Void, List<ActivityItem>> {
        @Override // android.os.AsyncTask
        public final List<ActivityItem> doInBackground(Void... voidArr) {
            // Picks top stories from up to 100 stored FEED activities.
            List<Activity> activities = ActivityFeedRepository.load(ViewToActivity.ViewType.FEED, 100);
            TopStoriesPicker picker = new TopStoriesPicker();
            synchronized (picker) {
                return picker.pick(ActivityFeedRepository.toItems(activities));
            }
        }

        @Override // android.os.AsyncTask
        public final void onPostExecute(List<ActivityItem> list) {
            // Posts only when more than 2 stories were picked: 3 picks post, while 2 or fewer do
            // nothing.
            if (!list.isEmpty() && list.size() > 2) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ActivityPrefetchEvent(list, null));
            }
        }
    }

    /**
     * Caches a fetched page and then appends it; being static, it gets the adapter through its
     * constructor.
     */
    public static final class FeedItemsTask extends AsyncTask<List<ActivityItem>, Void, List<?>> {
        public final ActivityAdapter adapter;

        public FeedItemsTask(ActivityAdapter activityAdapter) {
            this.adapter = activityAdapter;
        }

        @SafeVarargs
        @Override // android.os.AsyncTask
        public final List<?> doInBackground(List<ActivityItem>... listArr) {
            // Only the first argument list is used.
            List<ActivityItem> dataList = listArr[0];
            for (ActivityItem activityItem : dataList) {
                // Warms Picasso's cache for vintage rows, using the user's own photo when present
                // and otherwise the vintage's large image variation.
                if (ActivityObjectType.user_vintage.equals(activityItem.object_type)) {
                    UserVintageBackend userVintageBackend = (UserVintageBackend) activityItem.getObject();
                    if (userVintageBackend.image != null) {
                        com.squareup.picasso.Picasso.get().load(userVintageBackend.image).fetch(null);
                    } else {
                        com.squareup.picasso.Picasso.get().load(userVintageBackend.vintage.image.variations.large).fetch(null);
                    }
                }
            }
            for (ActivityItem activityItem2 : dataList) {
                // Loads each item's user, activity and statistics, plus its style level and style
                // when their context ids are nonzero; the loaded objects are not kept here.
                DatabaseHelper.getUserDao().load(activityItem2.subject_id);
                DatabaseHelper.getActivityDao().load(activityItem2.id);
                DatabaseHelper.getActivityStatisticsDao().load(activityItem2.id);
                com.soltator.databasemanager.othermodels.Context parentContext = activityItem2.context;
                if (parentContext != null) {
                    if (parentContext.parameters.level_id != 0) {
                        DatabaseHelper.getWineStyleLevelDao().load(activityItem2.context.parameters.level_id);
                    }
                    if (activityItem2.context.parameters.style_id != 0) {
                        DatabaseHelper.getWineStyleDao().load(activityItem2.context.parameters.style_id);
                    }
                }
            }
            // Stores the page under the FEED view, which is the same link that
            // refillHeaderItems(true) deletes on the next refresh.
            ActivityFeedRepository.save(dataList, ViewToActivity.ViewType.FEED);
            return ActivityIndexFinder.prepare(dataList);
        }

        @Override // android.os.AsyncTask
        public final void onPostExecute(List<?> list) {
            // Read before addAll so the price callback gets the page's first position together
            // with its size.
            int itemCount = this.adapter.getItemCount();
            this.adapter.addAll(list);
            int size = list.size();
            this.adapter.notifyItemRangeInserted(itemCount, size);
            ArrayList arrayList = new ArrayList(list.size());
            // Only user_vintage rows contribute vintage ids to the price lookup.
            for (ActivityItem activityItem : (List<ActivityItem>) list) {
                if (ActivityObjectType.user_vintage.equals(activityItem.object_type)) {
                    arrayList.add(Long.valueOf(((UserVintageBackend) activityItem.getObject()).vintage.getId()));
                }
            }
            // The callback receives the page's start position and length, for example 2 and 25
            // after a refresh that kept an onboarding row.
            MainHandlers.loadPrices(arrayList, new PriceAvailabilityCallback(this, itemCount, size));
        }
    }

    /**
     * Keeps position 0 and keeps position 1 only if it is a special row. Every other row is
     * removed. The adapter must not be empty, because item 0 is always read.
     * It first deletes the stored FEED view rows (the query's delete: its builder's buildDelete, then
     * executeDeleteWithoutDetachingEntities); the next fetched page is stored under FEED anew.
     */
    public final void refillHeaderItems() {
        refillHeaderItems(true);
    }

    private void refillHeaderItems(boolean deleteStored) {
        // Selects every ViewToActivity row for the FEED view.
        org.greenrobot.greendao.query.QueryBuilder viewQuery = DatabaseHelper.getDaoSession().getViewToActivityDao().queryBuilder();
        org.greenrobot.greendao.query.WhereCondition.PropertyCondition feedCondition = (org.greenrobot.greendao.query.WhereCondition.PropertyCondition) ViewToActivityDao.Properties.View.eq(ViewToActivity.ViewType.FEED.number());
        org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[0];
        viewQuery.where(feedCondition, moreConditions);
        if (deleteStored) {
            // Only the public overload deletes; onCreateView passes false to keep the stored rows.
            viewQuery.buildDelete().executeDeleteWithoutDetachingEntities();
        }
        ActivityItem item = this.adapter.getItem(0);
        ActivityItem item2 = null;
        if (this.adapter.getItemCount() > 1) {
            item2 = this.adapter.getItem(1);
        }
        this.adapter.clear();
        this.adapter.add(item);
        if (item2 != null && (ActivityObjectType.topStories.equals(item2.object_type) || ActivityObjectType.onboarding.equals(item2.object_type) || ActivityObjectType.registerNow.equals(item2.object_type))) {
            this.adapter.add(item2);
        }
        // The whole list was rebuilt, so a single full notify is sent.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Requests up to 25 items below maxId; a maxId of 0 is treated as a fresh load that replaces
     * the list.
     */
    public final synchronized void loadActivities(long maxId) {
        this.api.getActivities(maxId, 25L).enqueue(new retrofit2.Callback<List<ActivityItem>>() {
            @Override
            public final void onResponse(retrofit2.Call<List<ActivityItem>> call, retrofit2.Response<List<ActivityItem>> response) {
                // Released first so the gate reopens on every response, whether it succeeded or
                // not.
                HomeFeedFragment2.this.requestGate.release();
                if (response.isSuccessful()) {
                    List<ActivityItem> list = response.body();
                    // An empty page marks the list as fully loaded, so the paginated view stops
                    // asking for more.
                    if (list.size() == 0) {
                        HomeFeedFragment2.this.feedView.setLastPage();
                        HomeFeedFragment2.this.refreshLayout.setInRefreshState(false);
                        return;
                    }
                    if (!list.isEmpty()) {
                        HomeFeedFragment2.this.lastActivityId = list.get(list.size() - 1).id;
                    }
                    // A fresh load resets the list and deletes stored FEED links before
                    // FeedItemsTask stores and appends the new page.
                    if (maxId == 0) {
                        HomeFeedFragment2.this.refillHeaderItems();
                        HomeFeedFragment2.this.adapter.notifyDataSetChanged();
                    }
                    new FeedItemsTask(HomeFeedFragment2.this.adapter).execute(list);
                }
                // Reached both for a filled page and for an unsuccessful response.
                HomeFeedFragment2.this.refreshLayout.setInRefreshState(false);
            }

            @Override
            public final void onFailure(retrofit2.Call<List<ActivityItem>> call, Throwable th) {
                Log.e("HomeFeedFragment", "getActivities onFailure: " + th);
                HomeFeedFragment2.this.requestGate.release();
                HomeFeedFragment2.this.refreshLayout.setInRefreshState(false);
            }
        });
    }

    public final void checkOnboarding() {
        ActivityAdapter activityAdapter = this.adapter;
        boolean hasOnboarding = false;
        synchronized (activityAdapter) {
            // Scanned under the adapter's lock, stopping at the first ONBOARDING section.
            Iterator iterator = activityAdapter.sections.iterator();
            while (iterator.hasNext()) {
                ActivityAdapter.Section section = (ActivityAdapter.Section) iterator.next();
                if (ActivityAdapter.Section.ONBOARDING.equals(section)) {
                    hasOnboarding = true;
                    break;
                }
            }
        }
        if (hasOnboarding) {
            // Acts only once the user follows at least one account; a missing user or missing
            // statistics also skips it.
            if (!(UserSession.getCurrentUser() == null || UserSession.getCurrentUser().getUserStatistics() == null || UserSession.getCurrentUser().getUserStatistics().getFollowings_count() == 0)) {
                this.feedView.post(new androidx.activity.b_2(this, 24));
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        SoltatorSwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        // Still null if onCreateView has not run.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setInRefreshState(false);
        }
    }

    /**
     * Lets only the first onResume start a load; later resumes rely on refreshes and events.
     */
    public boolean firstResume = true;

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        if (this.firstResume) {
            this.firstResume = false;
            this.refreshLayout.setInRefreshState(true);
            loadActivities(0L);
        }
        checkOnboarding();
        // Rebinds every row on each resume.
        this.adapter.notifyDataSetChanged();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnboardingStateEvent onboardingStateEvent) {
        checkOnboarding();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityErrorEvent activityErrorEvent) {
        // Showing the message needs an attached activity; the row refresh below runs either way.
        if (getActivity() != null) {
            com.soltator.restmanager.jsonModels.Error error = activityErrorEvent.error;
            if (!(error == null || TextUtils.isEmpty(error.getMessage()))) {
                CartErrorNotifier.show(getActivity(), activityErrorEvent.error.message);
            }
        }
        // -1 means the activity is not in the list, so nothing is redrawn.
        int index = ActivityIndexFinder.indexOf(activityErrorEvent.activityId, (ArrayList) this.adapter.getItems());
        if (index != -1) {
            // A non-null payload asks RecyclerView for a partial rebind of that row rather than a
            // full one.
            this.adapter.notifyItemChanged(index, "");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        // Events posted while the fragment is stopped are missed, except sticky ones, which are
        // delivered again on the next register.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
