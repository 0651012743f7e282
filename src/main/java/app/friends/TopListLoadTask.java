/*
 * Loads one top list in the background for TopListDetailsView and then fills the fragment's screen
 * with it. doInBackground picks the list by the fragment's wineTips id or, when that is null, by
 * its styleId. It saves what the server returns, stores each listed vintage, and fills the
 * fragment's reviewsByVintage and pendingUpdates maps before requesting price availability.
 * onPostExecute builds the adapter from those maps, records analytics, rewrites the stored
 * rankings and requests reviews, or shows an error child of vf when the result is null.
 */
package app.friends;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageTopListRanking;
import com.soltator.databasemanager.vivinomodels.VintageTopListRankingDao;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import analytics.Analytics;
import app.support.ImageUrlHelper;
import app.support.MainHandlers;
import app.support.TopListSaver;
import app.dalrorel.TopListAdapter;
import app.support.AppUtils;

import org.greenrobot.greendao.AbstractDao;
import tips.WineTipsHelper;
import retrofit2.Response;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import database.DatabaseHelper;

import soltator.web.app.R;

public final class TopListLoadTask extends AsyncTask {
    /**
     * The fragment supplies every request input and receives every write; its maps are filled off
     * the main thread before onPostExecute reads them.
     */
    public final TopListDetailsView fragment;

    public TopListLoadTask(TopListDetailsView topListDetailsView) {
        this.fragment = topListDetailsView;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        TopListBackend result;
        // Without a connection no request is made, and null goes to onPostExecute, which then
        // shows the offline error texts.
        if (AppUtils.isNetworkConnected()) {
            try {
                TopListDetailsView topListDetailsView = this.fragment;
                TopList topList2 = topListDetailsView.wineTips;
                // A set wineTips takes priority over styleId; that list is fetched by its id and
                // saved before use.
                if (topList2 != null) {
                    Response response = topListDetailsView.restInterface.getTopList(topList2.getId().toString()).execute();
                    if (response.isSuccessful()) {
                        result = (TopListBackend) response.body();
                        TopListSaver.saveTopLists(Collections.singletonList(result));
                    } else {
                        result = null;
                    }
                } else if (topListDetailsView.styleId.longValue() != 0) {
                    Response response2 = topListDetailsView.restInterface.getTopListForWineStyle(topListDetailsView.userId, topListDetailsView.styleId, true).execute();
                    if (response2.isSuccessful()) {
                        List list = (List) response2.body();
                        if (list == null || list.isEmpty()) {
                            result = null;
                        } else {
                            TopListSaver.saveTopLists(list);
                            if (!list.isEmpty()) {
                                result = (TopListBackend) list.get(0);
                            } else {
                                result = null;
                            }
                        }
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }
                // Collects each item's vintage in server order; when result is null it stays
                // empty, and the loops below do nothing.
                ArrayList arrayList2 = new ArrayList();
                if (result != null) {
                    // All vintages are saved in one transaction. endTransaction runs in finally
                    // even when saving one of them throws, and setTransactionSuccessful is reached
                    // only after the last one.
                    DatabaseHelper.beginTransaction();
                    try {
                        for (TopListItem topListItem : result.items) {
                            VintageBackend vintage = topListItem.getVintage();
                            ImageUrlHelper.saveVintage(vintage, false);
                            arrayList2.add(vintage);
                        }
                        DatabaseHelper.setTransactionSuccessful();
                    } finally {
                        DatabaseHelper.endTransaction();
                    }
                }
                // For each vintage, the current user's UserVintage row (at most one) sets two map
                // entries: reviewsByVintage holds whether wishlisted_at is set, and pendingUpdates
                // holds the cellar count. With no row, the entries are false and 0.
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    Vintage vintage2 = (Vintage) it2.next();
                    QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
                    WhereCondition.PropertyCondition userCondition = (WhereCondition.PropertyCondition) UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId());
                    WhereCondition[] vintageConditions = {UserVintageDao.Properties.Vintage_id.eq(vintage2.getId())};
                    queryBuilder.where(userCondition, vintageConditions);
                    queryBuilder.limit(1);
                    UserVintage userVintage = (UserVintage) queryBuilder.unique();
                    if (userVintage != null) {
                        this.fragment.reviewsByVintage.put(vintage2.getId(), Boolean.valueOf(userVintage.getWishlisted_at() != null));
                        this.fragment.pendingUpdates.put(vintage2.getId(), userVintage.getCellar_count());
                    } else {
                        this.fragment.reviewsByVintage.put(vintage2.getId(), Boolean.FALSE);
                        this.fragment.pendingUpdates.put(vintage2.getId(), 0);
                    }
                }
                if (!arrayList2.isEmpty()) {
                    ArrayList arrayList3 = new ArrayList();
                    arrayList3.addAll(arrayList2);
                    // wineTipsHelper is created here so that onPostExecute can pass it to the
                    // adapter.
                    this.fragment.wineTipsHelper = new WineTipsHelper(this.fragment.getActivity(), this.fragment.getFragmentManager());
                    int size = arrayList3.size();
                    // Ids are requested in batches of at most 20.
                    if (size > 20) {
                        // Example: 45 vintages give sublists [0,20), [20,40) and [40,45), the last
                        // end clamped to size; 20 or fewer go out in one call below.
                        int i3 = 0;
                        while (i3 < size) {
                            int i4 = i3 + 20;
                            if (i4 > size) {
                                i4 = size;
                            }
                            List subList = arrayList3.subList(i3, i4);
                            ArrayList<Long> arrayList4 = new ArrayList<>(subList.size());
                            Iterator it3 = subList.iterator();
                            while (it3.hasNext()) {
                                arrayList4.add(Long.valueOf(((Vintage) it3.next()).getId()));
                            }
                            MainHandlers.fetchPriceAvailability(arrayList4);
                            i3 += 20;
                        }
                    } else {
                        ArrayList<Long> arrayList5 = new ArrayList<>(arrayList3.size());
                        Iterator it4 = arrayList3.iterator();
                        while (it4.hasNext()) {
                            arrayList5.add(Long.valueOf(((Vintage) it4.next()).getId()));
                        }
                        MainHandlers.fetchPriceAvailability(arrayList5);
                    }
                }
                return result;
            } catch (IOException e) {
                // Only IOException from the calls is caught and turned into null; other exceptions
                // are not caught here.
                return null;
            }
        }
        return null;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        TopListBackend topListBackend2 = (TopListBackend) result;
        // Nothing is touched when the fragment is no longer added, and loadTask is then left as it
        // is.
        if (this.fragment.isAdded()) {
            if (topListBackend2 != null) {
                TopListDetailsView topListDetailsView = this.fragment;
                // The fetched list replaces wineTips, so later steps and logTopListView use the
                // server's copy; vf then moves to child 1.
                topListDetailsView.wineTips = topListBackend2;
                ArrayList<TopListItem> arrayList = topListBackend2.items;
                topListDetailsView.vf.setDisplayedChild(1);
                if (topListDetailsView.wineTips != null && topListDetailsView.getActivity() != null) {
                    // The adapter shares the maps and wineTipsHelper filled in doInBackground, so
                    // their entries are already in place here.
                    topListDetailsView.adapter = new TopListAdapter(arrayList, topListDetailsView.getActivity(), topListDetailsView, topListDetailsView.wineTipsHelper, topListDetailsView.reviewsByVintage, topListDetailsView.pendingUpdates, topListDetailsView.followService);
                    topListDetailsView.wineRecyclerView.setAdapter(topListDetailsView.adapter);
                    // Clearing needsLoad before tracking makes the screen-show event fire only
                    // while the flag was true.
                    if (topListDetailsView.needsLoad) {
                        topListDetailsView.needsLoad = false;
                        TopList topList = topListDetailsView.wineTips;
                        if (topList != null) {
                            String name = topList.getName();
                            String parentScreen;
                            if (!TextUtils.isEmpty(topListDetailsView.fromSource)) {
                                // fromSource maps case-insensitively to the parent value; for
                                // example "redirectactivity" gives "link", and any other or empty
                                // source gives an empty string.
                                parentScreen = "TopListsFragment".equalsIgnoreCase(topListDetailsView.fromSource) ? "top_lists" : "RedirectActivity".equalsIgnoreCase(topListDetailsView.fromSource) ? "link" : "AnalyzingActivity".equalsIgnoreCase(topListDetailsView.fromSource) ? "winepage" : "";
                            } else {
                                parentScreen = "";
                            }
                            Integer occurrences = topListDetailsView.followService.getOccurrences(Analytics.AnalyticsEvent.TOP_LIST_SCREEN_SHOW);
                            User user = null;
                            // A failing author lookup is only logged, and the editorial event then
                            // sends an empty author.
                            try {
                                user = topListDetailsView.wineTips.getLocalAuthor();
                            } catch (Exception e) {
                                Log.e("TopListsDetailsFragment", "error", e);
                            }
                            // Level 0 is tracked as editorial with the author alias; any other
                            // level is tracked as computational without an author field.
                            if (topListDetailsView.wineTips.getLevel().intValue() == 0) {
                                topListDetailsView.followService.track(Analytics.AnalyticsEvent.TOP_LIST_SCREEN_SHOW, "top_list_name", name, "top_list_type", "editorial", "author", user != null ? user.getAlias() : "", "parent", parentScreen, "Event occurences", occurrences);
                            } else {
                                topListDetailsView.followService.track(Analytics.AnalyticsEvent.TOP_LIST_SCREEN_SHOW, "top_list_name", name, "top_list_type", "computational", "parent", parentScreen, "Event occurences", occurrences);
                            }
                        }
                    }
                    // getItemAnimator must return a SimpleItemAnimator, or the cast below fails.
                    topListDetailsView.wineRecyclerView.setLayoutManager(new LinearLayoutManager(topListDetailsView.getActivity()));
                    topListDetailsView.wineRecyclerView.setHasFixedSize(true);
                    ((SimpleItemAnimator) topListDetailsView.wineRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                }
                TopListDetailsView topListDetailsView3 = this.fragment;
                TopList topList2 = topListDetailsView3.wineTips;
                if (topList2 != null) {
                    topListDetailsView3.logTopListView(topList2);
                }
                // Vintage ids are joined with a trailing comma, e.g. 11,12,13, and the last
                // character is cut before the request, giving 11,12,13; items without a vintage
                // are skipped.
                StringBuilder sb = new StringBuilder();
                if (!topListBackend2.items.isEmpty()) {
                    List<TopListItem> list = topListBackend2.items;
                    Long id = this.fragment.wineTips.getId();
                    DatabaseHelper.beginTransaction();
                    // Rankings for this top list are replaced as a whole: rows with its id are
                    // deleted, then each item is inserted with that id, all inside one
                    // transaction.
                    try {
                        AbstractDao rankingDao = DatabaseHelper.getDaoSession().getVintageTopListRankingDao();
                        QueryBuilder queryBuilder = rankingDao.queryBuilder();
                        WhereCondition topListCondition = VintageTopListRankingDao.Properties.TopListId.eq(id);
                        queryBuilder.where(topListCondition, new WhereCondition[0]);
                        rankingDao.deleteInTx(queryBuilder.list());
                        if (list != null && !list.isEmpty()) {
                            for (VintageTopListRanking vintageTopListRanking : list) {
                                vintageTopListRanking.setTopListId(id);
                                rankingDao.insertOrReplace(vintageTopListRanking);
                            }
                        }
                        DatabaseHelper.setTransactionSuccessful();
                    } finally {
                        DatabaseHelper.endTransaction();
                    }
                    for (TopListItem topListItem : topListBackend2.items) {
                        Vintage vintage = topListItem.getVintage();
                        if (vintage != null) {
                            sb.append(vintage.getId());
                            sb.append(",");
                        }
                    }
                }
                // No review request is made when no item had a vintage; otherwise
                // ReviewsLoadCallback gets the fragment to handle the response.
                if (sb.length() != 0) {
                    TopListDetailsView topListDetailsView4 = this.fragment;
                    topListDetailsView4.restInterface.getBestReviewsForVintages(sb.substring(0, sb.length() - 1), 3).enqueue(new ReviewsLoadCallback(topListDetailsView4));
                }
            } else {
                TopListDetailsView topListDetailsView5 = this.fragment;
                try {
                    // vf shows error child 2, with texts chosen by whether the device is connected
                    // now: network connectivity strings when online, no-internet strings when
                    // offline.
                    if (topListDetailsView5.getActivity() != null && topListDetailsView5.isAdded()) {
                        topListDetailsView5.vf.setDisplayedChild(2);
                        if (AppUtils.isNetworkConnected()) {
                            topListDetailsView5.errorText.setText(topListDetailsView5.getResources().getString(R.string.networkconnectivity_title));
                            topListDetailsView5.tryAgainText.setText(topListDetailsView5.getResources().getString(R.string.networkconnectivity_desc));
                        } else {
                            topListDetailsView5.errorText.setText(topListDetailsView5.getResources().getString(R.string.no_internet_connection));
                            topListDetailsView5.tryAgainText.setText(topListDetailsView5.getResources().getString(R.string.try_again_when_you_are_online));
                        }
                    }
                } catch (Exception e2) {
                    // Exceptions while showing the error are only logged.
                    Log.e("TopListsDetailsFragment", "Exception: " + e2);
                }
            }
            // loadTask is cleared on both the success and the failure path, once the fragment is
            // added.
            this.fragment.loadTask = null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        // Runs on the main thread before doInBackground, so vf shows child 0 while loading.
        this.fragment.vf.setDisplayedChild(0);
    }
}
