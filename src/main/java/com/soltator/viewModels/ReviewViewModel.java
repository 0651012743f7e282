/*
 * Holds the state of the wine rating and review screen as LiveData fields for the UI to observe.
 * The constructor reads optional ids, a starting rating and a force-new flag from saved state. It
 * hands them to a ReviewLoadTask, which runs on a background thread and receives this view model
 * to fill the fields. Share-target choices live in the ratingsByType map. updateLocation copies
 * the selected place onto a user vintage, saves it, and queues background work to add, update or
 * remove that location.
 */
package com.soltator.viewModels;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.dalrorel.PriceHeaderAdapter;

import app.work.WorkRequestBuilder;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.AddUpdateLocationWorker;
import com.soltator.workers.RemoveLocationWorker;

import analytics.Analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import tasks.ReviewLoadTask;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import androidx.work.OneTimeWorkRequest;

import collections.CollectionUtils;

import androidx.work.impl.WorkManagerImpl;

public class ReviewViewModel extends ViewModel {
    public boolean initialized;
    /** Whether the user has typed in the review's text since the screen opened. */
    public boolean textEdited;
    public interface Completion {
        void onComplete();
    }
    public final MutableLiveData<UserVintage> userVintage = new MutableLiveData<>();
    public final MutableLiveData<Vintage> vintage = new MutableLiveData<>();
    public final MutableLiveData<LabelScan> labelScan = new MutableLiveData<>();
    public final MutableLiveData<Float> rating = new MutableLiveData<>();
    public final MutableLiveData<String> note = new MutableLiveData<>("");
    public final MutableLiveData<Boolean> savingRating = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<Long> localVintageId = new MutableLiveData<>();
    public final MutableLiveData<Place> place = new MutableLiveData<>();
    public final MutableLiveData<Price> price = new MutableLiveData<>();
    /**
     * Starts as an empty list rather than null, so observers can read it before loading finishes.
     */
    public final MutableLiveData<List<Long>> vintageIds = new MutableLiveData<>(Collections.emptyList());

    /**
     * Starts as an empty map, so hasRating is false for every target until setRating stores a
     * choice.
     */
    public final MutableLiveData<Map<PriceHeaderAdapter.ShareTarget, Boolean>> ratingsByType = new MutableLiveData<>(new HashMap<PriceHeaderAdapter.ShareTarget, Boolean>());

    public final boolean hasRating(PriceHeaderAdapter.ShareTarget shareTarget) {
        // A target missing from the map, or mapped to null, counts as not chosen.
        return ratingsByType.getValue() != null && Boolean.TRUE.equals(ratingsByType.getValue().get(shareTarget));
    }
    public final void setRating(PriceHeaderAdapter.ShareTarget type, boolean sharingWith) {
        // The analytics event is tracked before the null check, so it is recorded even when the
        // map is null.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_ACTION, "Type", type.label);
        if (ratingsByType.getValue() == null) {
            return;
        }
        // The map is changed in place and the same instance is posted again, so observers are
        // notified but old and new values are the same object.
        ratingsByType.getValue().put(type, sharingWith);
        ratingsByType.postValue(ratingsByType.getValue());
    }

    public final MutableLiveData<Completion> completion = new MutableLiveData<>();
    public final MutableLiveData<Intent> intent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> editable = new MutableLiveData<>(true);
    /**
     * Starts true, so the screen treats a new review as changed before any edit.
     */
    public final MutableLiveData<Boolean> hasChanges = new MutableLiveData<>(true);

    public ReviewViewModel(SavedStateHandle savedState) {
        // A new thread pool per instance, used here for a single load task.
        Executor executor =  Executors.newCachedThreadPool();
        if (savedState != null) {
            Long localUserVintageId = null;
            Long localLabelId = null;
            Long vintageId = null;
            Float rate = null;
            // Stays FALSE unless the saved state holds the key, in which case the stored value,
            // even null, replaces it.
            Boolean forceNewRating = Boolean.FALSE;
            if (savedState.contains("LOCAL_USER_VINTAGE_ID")) {
                localUserVintageId = savedState.get("LOCAL_USER_VINTAGE_ID");
            }

            if (savedState.contains("local_label_id")) {
                localLabelId = savedState.get("local_label_id");
            }

            if (savedState.contains("VINTAGE_ID")) {
                vintageId = savedState.get("VINTAGE_ID");
            }

            if (savedState.contains("rating")) {
                rate = savedState.get("rating");
            }
            if (savedState.contains("forced_new_rating")) {
                forceNewRating = savedState.get("forced_new_rating");
            }
            // No load runs when savedState is null, so every field keeps its starting value.
            executor.execute(new ReviewLoadTask(this, localUserVintageId, localLabelId, vintageId, rate, forceNewRating, 1));
        }
    }

    public final void updateLocation(Context applicationContext, UserVintage userVintage) {
        // Places are compared by reference with !=, so a different Place object with the same data
        // still counts as a change; a null vintage does nothing.
        if (userVintage != null && userVintage.getPlace() != place.getValue()) {
            // With no place selected the scan location becomes null, which leads to the removal
            // branch below.
            userVintage.setScan_location_id(place.getValue() != null ? place.getValue().getLocal_id() : null);
            // The new id is saved before the branch below reads it to choose add/update or
            // removal.
            userVintage.update();

            if (userVintage.getScan_location_id() != null) {
                AddUpdateLocationWorker.Companion.enqueueLocationUpdate(applicationContext, userVintage);
            } else {
                CoreApplication application = CoreApplication.instance;
                WorkRequestBuilder builder = new WorkRequestBuilder(RemoveLocationWorker.class);
                builder.setTag("queue_1");
                builder.addInputData(userVintage);
                System.currentTimeMillis();
                OneTimeWorkRequest workRequest = builder.build();
                // APPEND puts the removal behind any unfinished work under the same unique name
                // instead of replacing it, so queued location jobs run in order.
                ExistingWorkPolicy policy = ExistingWorkPolicy.APPEND;
                WorkManager workManager = WorkManagerImpl.getInstance(application);
                Set<String> tags = workRequest.getTags();
                // the first tag of the request is used as the unique work name
                workManager.beginUniqueWork(CollectionUtils.elementAt(tags, 0), policy, workRequest).enqueue();
            }
        }
    }
}
