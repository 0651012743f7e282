/*
 * Turns the server's answer to a review request into saved activity items, each marked as a
 * "reviewed" activity on a user vintage by the signed-in user.
 * WineListFragment.loadMissingProcessingScans builds the review-to-vintage map and the list of
 * requested ids, and marks those ids as fetched before sending the request. When the call fails or
 * the response is not successful, this callback removes the ids from the fragment's
 * fetchedReviewIds again, so a later scroll can request them once more. After a successful
 * response the ids stay in that tracking list.
 */
package app.friends;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.jsonModels.ActivityItem;

import app.support.ActivityFeedRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import reporting.ErrorReporter;
import app.account.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Callback storing the fetched reviews of user vintages as activity items
 */
public final class ActivityReviewsCallback implements Callback<Map<String, ActivityItem>> {

    /**
     * Owner of the fetchedReviewIds tracking list that the failure paths shrink.
     */
    public final WineListFragment fragment;
    /**
     * Review id to user vintage id, used to set each item's object_id from the numeric response
     * key.
     */
    public final Map<Long, Long> map;
    /**
     * The review ids this request asked for; only these are released on failure, not the
     * fragment's other tracked ids.
     */
    public final List idsList;

    public ActivityReviewsCallback(WineListFragment fragment, HashMap reviewToVintageIds, ArrayList fetchedReviewIds) {
        this.fragment = fragment;
        map = reviewToVintageIds;
        this.idsList = fetchedReviewIds;
    }

    @Override
    public final void onResponse(Call<Map<String, ActivityItem>> call, Response<Map<String, ActivityItem>> response) {
        if (response.isSuccessful()) {
            Map<String, ActivityItem> body = response.body();
            if (body != null) {
                Set<Map.Entry<String, ActivityItem>> entries = body.entrySet();
                Iterator<Map.Entry<String, ActivityItem>> itr = entries.iterator();
                while (itr.hasNext()) {
                    Map.Entry<String, ActivityItem> item = itr.next();
                    // Each entry has its own try block, so a bad key or a failing save is reported
                    // and the loop moves on to the next entry.
                    try {
                        ActivityItem activityItem = item.getValue();
                        activityItem.object_type = ActivityObjectType.user_vintage;
                        // Response keys are review ids as text; for example "42" becomes 42L and
                        // is looked up in the map, while a non-numeric key throws into the catch.
                        long reviewId = Long.parseLong(item.getKey());
                        // Without a mapping, object_id keeps whatever value the response gave it.
                        if (map.containsKey(reviewId)) {
                            activityItem.object_id = map.get(reviewId);
                        }
                        activityItem.verb = ActivityVerb.reviewed;
                        // subject_id is only set while a user is signed in.
                        if (UserSession.getCurrentUser() != null) {
                            activityItem.subject_id = UserSession.getCurrentUser().getId();
                        }
                        ActivityFeedRepository.save(activityItem, null);
                    } catch (Exception e) {
                        ErrorReporter.getInstance().report(e);
                    }
                }
            }
        } else {
            //remove ids of reviews not fetched from the tracking list to allow a second try
            fragment.fetchedReviewIds.removeAll(idsList);
        }
    }

    @Override
    public final void onFailure(Call<Map<String, ActivityItem>> call, Throwable t) {
        fragment.fetchedReviewIds.removeAll(idsList);
    }
}
