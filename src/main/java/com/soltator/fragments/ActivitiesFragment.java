/*
 * Shows a feed of activities whose ids arrive as a serialized list argument. On view creation an
 * AsyncTask loads them from the greenDAO database, sorts them with a comparator built from that id
 * list, converts them to ActivityItems and installs an ActivityAdapter. EventBus events, received
 * between onStart and onStop, show activity errors and refresh single rows. The adapter field
 * stays null until a non-empty list has loaded, and each handler checks for that.
 */
package com.soltator.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.friends.SortComparator;
import app.support.ActivityIndexFinder;
import app.support.CartErrorNotifier;
import app.dalrorel.ActivityAdapter;

import database.DatabaseHelper;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.jsonModels.ActivityItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

import events.ActivityErrorEvent;
import events.ActivityListEvent;

public class ActivitiesFragment extends Fragment {

  public static final int DEFAULT_VALUE = 0;

  public ActivityAdapter adapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_activities_activity, container, false);
    RecyclerView recycler = root.findViewById(R.id.feed);
    // The RecyclerView is handed to the task so onPostExecute can attach the adapter once loading
    // finishes.
    new LoadActivitiesTask(recycler).execute();
    return root;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Null until the load task has produced items, so before that there is nothing to redraw.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration lasts only while started, so events posted while stopped are not delivered
    // here.
    org.greenrobot.eventbus.EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    super.onStop();
  }

  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ActivityErrorEvent e) {
    // A message is shown only when there is an attached activity and the error has non-empty text.
    if (getActivity() != null && e.error != null && !TextUtils
        .isEmpty(e.error.getMessage())) {
      CartErrorNotifier.show(getActivity(), e.error.message);
    }
    // Nothing is refreshed until a list has loaded. Only the matching row is refreshed; an
    // id not in the list (-1) refreshes nothing.
    if (adapter == null) {
      return;
    }
    int index = ActivityIndexFinder.indexOf(e.activityId, (ArrayList) adapter.getItems());
    if (index != -1) {
      adapter.notifyItemChanged(index);
    }
  }

  /**
   * Sticky, so the latest list event is delivered again each time the fragment registers in
   * onStart.
   */
  @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEvent(ActivityListEvent e) {
    // A null id list, or an event before a list has loaded, updates nothing.
    if (e.activityIds != null && adapter != null) {
      for (Long id : e.activityIds) {
        adapter.updateActivity(id);
      }
    }
  }

  public final class LoadActivitiesTask extends AsyncTask<Void, Void, List<ActivityItem>> {

    public RecyclerView recyclerView;

    public LoadActivitiesTask(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
    }

    @Override
    public final List<ActivityItem> doInBackground(Void... voids) {
      // Runs on a background thread; a missing or empty id list leaves the immutable empty result.
      ArrayList<Long> index = (ArrayList<Long>) getArguments().getSerializable("activity_item_ids");
      List<ActivityItem> activityItems = Collections.emptyList();
      if (index != null && !index.isEmpty()) {
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getActivityDao().queryBuilder();
        // Selects every row whose id is in the list, then orders them with a SortComparator built
        // from that same list.
        org.greenrobot.greendao.query.WhereCondition idCondition = ActivityDao.Properties.Id.in(index.toArray());
        queryBuilder.where(idCondition, new org.greenrobot.greendao.query.WhereCondition[0]);
        List<Activity> activities = queryBuilder.list();
        if (activities != null && !activities.isEmpty()) {
          Collections.sort(activities, new SortComparator(index, 0));
          // Replaces the empty list so items can be added; skipped rows can make the result
          // shorter than the query result, even empty.
          activityItems = new ArrayList<>(50);
          for (Activity a : activities) {
            if (a.getObject_type() == null) {
              continue; // activities without an object type are skipped
            }
            ActivityItem item = new ActivityItem();
            item.id = a.getId();
            item.object_type = a.getObject_type();
            item.subject_id = a.getSubject_id();
            item.object_id = a.getObject_id();
            item.occurred_at = a.getCreated_at();
            item.verb = a.getVerb();
            item.context = a.getContext();
            activityItems.add(item);
          }
        }
      }
      return activityItems;
    }

    @Override
    public final void onPostExecute(List<ActivityItem> items) {
      // An empty result leaves the adapter null and the list unset; a detached fragment also skips
      // this, since the adapter needs the activity.
      if (!items.isEmpty() && getActivity() != null) {
        adapter = new ActivityAdapter(null, getActivity());
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
      }
    }
  }
}
