/*
 * Runs one of many small deferred actions chosen by an integer kind, casting the two stored
 * objects to whatever types that kind expects. The actions fall into groups: Facebook SDK calls
 * and callbacks (kinds 1–6), finishing a scheduled job (7), direct view and fragment updates,
 * greenDAO database work whose results are handed to the UI thread through runOnUiThread, Picasso
 * image loads, a Google sign-in and token flow, and a ViewAnimator that keeps cycling itself. The
 * constructor only stores its three arguments, so all behaviour lives in run(). If a kind is
 * paired with objects of the wrong types, run() fails with a ClassCastException. Several kinds
 * finish by posting another runnable, so one action often leads into the next step of a longer
 * chain.
 */
package app.tasks2;

import android.accounts.Account;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.hardware.Sensor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import app.binders.WineRankingPresenter;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.firebase.messaging.RemoteMessage;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseVintageActivity;
import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.databasemanager.vivinomodels.FollowingReview;
import com.soltator.databasemanager.vivinomodels.FollowingReviewDao;
import com.soltator.databasemanager.vivinomodels.HelpfulReview;
import com.soltator.databasemanager.vivinomodels.HelpfulReviewDao;
import com.soltator.databasemanager.vivinomodels.LatestReview;
import com.soltator.databasemanager.vivinomodels.LatestReviewDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.TopListDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.firebase.FcmListenerService;
import com.soltator.fragments.MentionsFragment;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.MarketSectionActivity;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.viewmodels.CapturePostPhotoViewModel;
import com.soltator.viewmodels.PostUserStoryViewModel;
import com.soltator.views.FriendsView;
import com.soltator.views.PicassoHelper;

import app.callbacks.WineListCallback;
import app.callbacks.RegionPageActivity;
import app.callbacks.VoidCallback;
import app.callbacks.StylePageDetailBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.friends.FindFriendsFragment2;

import app.support.CameraUtils;
import app.support.TopListSaver;
import app.support.MainHandlers;
import app.support.ImageUrlHelper;
import app.support.GoogleAuthManager;
import app.support.GoogleSignInHelper;
import app.support.RegionHelper;

import app.dalrorel.UserListAdapter;
import app.dalrorel.UserListItem;
import app.dalrorel.ReviewListener;

import app.auth.AuthActions;
import api.CountryCodeHelper;
import app.events.RefreshFailedEvent;
import database.DatabaseHelper;
import app.queries.ReviewQueries;
import app.reviews.ReviewsAdapter;
import app.reviews.FriendReviewsAdapter;
import app.lists.ListPresenter;
import app.tasks.DispatchRunnable;
import app.actions.IndexedRunnable;
import app.animation.ViewAnimatorCycler;

public final class ActionRunnable implements Runnable {

    // Selects which action run() performs on target and argument.
    public final int kind;
    /**
     * Receiver of the action: the activity, presenter, callback, view or SDK object the chosen
     * kind casts it to.
     */
    public final Object target;
    /**
     * Payload for the action, such as a list, response, URI, sensor or view; for some kinds it is
     * the second of two strings or a companion object instead.
     */
    public final Object argument;

    /**
     * Stores the values without checking them; a wrong type only shows up as a ClassCastException
     * when run() executes.
     */
    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kinds 0 to 6 are handled first, kind 7 takes the final else branch, and every other value
     * goes through the switch; any kind the switch does not list, including 29 and negative
     * values, ends up in the default ViewAnimator branch.
     */
    @Override
    public final void run() {
        int i = this.kind;
        // Read only by kind 16, where it stays true when the search offset is 0, so the adapter
        // replaces its list instead of appending to it.
        boolean firstPage = true;
        if (i == 0) {
            // the served ConstraintLayout runs this lambda itself; nothing in the app builds this case
            return;
        } else if (i == 1) {
            // The target is the context and the argument is the application id string handed to
            // the install publisher.
            FacebookSdk.publishInstallAsync((Context) this.target, (String) this.argument);
        } else if (i == 2) {
            // Each list element is an android.util.Pair of a request callback and its response;
            // each callback receives its own response before any batch-level callback runs.
            for (Object pair : (ArrayList) this.target) {
                ((GraphRequest.Callback) ((android.util.Pair) pair).first).onCompleted((com.facebook.GraphResponse) ((android.util.Pair) pair).second);
            }
            // Batch callbacks run after every per-request callback, and each one receives the
            // whole batch.
            for (GraphRequestBatch.Callback batchCallback : ((GraphRequestBatch) this.argument).getCallbacks()) {
                batchCallback.onBatchCompleted((GraphRequestBatch) this.argument);
            }
        } else if (i == 3) {
            // Reads the application id from FacebookSdk at call time instead of taking it from the
            // argument.
            AppEventsLoggerImpl.Companion.initializeLib((Context) this.target, FacebookSdk.getApplicationId());
        } else if (i == 4) {
            // The target is the event name and the argument is its parameter Bundle; a new logger
            // is built on the SDK application context for each call.
            com.facebook.appevents.AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent((String) this.target, (Bundle) this.argument);
        } else if (i == 5) {
            ViewIndexer.sendToServerUnityInstance((String) this.target);
        } else if (i == 6) {
            ((FetchedAppSettingsManager.FetchedAppSettingsCallback) this.target).onSuccess((FetchedAppSettings) this.argument);
        } else if (i != 7) {
            // Filled only by kind 15, from the push payload.
            String message = null;
            switch (i) {
                // Scrolls the buying options list to the adapter position held in the argument.
                case 8:
                    ((BuyingOptionsActivity) this.target).recyclerView.smoothScrollToPosition((Integer) this.argument);
                    return;
                // Shows the warning text from the email validity check, then enables the continue
                // button again so the user can proceed.
                case 9:
                    CreateNewAccountActivity createNewAccountActivity = (CreateNewAccountActivity) this.target;
                    EmailValidityCheckModel emailValidityCheckModel = (EmailValidityCheckModel) this.argument;
                    createNewAccountActivity.showEmailWarning(emailValidityCheckModel.warning);
                    createNewAccountActivity.continueButton.setEnabled(true);
                    return;
                // Sends the text in the argument straight to the search listener, as though the
                // user had typed it.
                case 10:
                    ((FindFriendsActivity) this.target).queryTextListener.onQueryTextChange((String) this.argument);
                    return;
                case 11:
                    PostUserStoryActivity postUserStoryActivity = (PostUserStoryActivity) this.target;
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.argument;
                    // Moves the bottom sheet to state 3 (expanded) only when the caption runs past
                    // two lines; otherwise the sheet is left alone.
                    if (postUserStoryActivity.getBinderView().captionText.getLineCount() > 2) {
                        bottomSheetBehavior.setState(3);
                        return;
                    }
                    return;
                case 12:
                    BaseVintageActivity baseVintageActivity = (BaseVintageActivity) this.target;
                    // Registers the rotation listener for the sensor in the argument, using delay
                    // constant 3 (SENSOR_DELAY_NORMAL).
                    baseVintageActivity.sensorManager.registerListener(baseVintageActivity.rotationListener, (Sensor) this.argument, 3);
                    return;
                case 13:
                    // Fills the helpful, latest and friends review tabs of a wine ranking card
                    // from the local database, then chooses the first tab that has content.
                    WineRankingPresenter wineRankingPresenter = (WineRankingPresenter) this.target;
                    WineRankingPresenter.WineRankingHolder wineRankingHolder = (WineRankingPresenter.WineRankingHolder) this.argument;
                    long wineId = wineRankingPresenter.wineInfo.id;
                    ArrayList<Review> helpfulReviews = new ArrayList<>();
                    org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getDaoSession().getHelpfulReviewDao().queryBuilder();
                    // Reads at most 5 helpful-review rows for this wine; rows whose linked Review
                    // is null are skipped, so the list may hold fewer than 5.
                    queryBuilder.where(HelpfulReviewDao.Properties.WineId.eq(wineId), new org.greenrobot.greendao.query.WhereCondition[0]);
                    queryBuilder.limit(5);
                    for (HelpfulReview review : (List<HelpfulReview>) queryBuilder.list()) {
                        Review helpfulReview = review.getReview();
                        if (helpfulReview != null) {
                            helpfulReviews.add(helpfulReview);
                        }
                    }
                    // The header and userVintageId are cleared before the reviews are set, and the
                    // id is then taken again from the presenter's user vintage, or null when there
                    // is none.
                    ReviewsAdapter helpfulAdapter = wineRankingPresenter.helpfulReviewsAdapter;
                    helpfulAdapter.wine = wineRankingPresenter.wineInfo.wine;
                    helpfulAdapter.header = null;
                    helpfulAdapter.userVintageId = null;
                    helpfulAdapter.reviews = helpfulReviews;
                    UserVintage userVintage = wineRankingPresenter.userVintage;
                    helpfulAdapter.userVintageId = userVintage != null ? userVintage.getLocal_id() : null;
                    wineRankingPresenter.helpfulReviewsAdapter.enabled = true;
                    ((Chip) wineRankingHolder.binding.helpfulChip).setVisibility(helpfulReviews.isEmpty() ? View.GONE : View.VISIBLE);
                    long latestWineId = wineRankingPresenter.wineInfo.id;
                    ArrayList<Review> latestReviews = new ArrayList<>();
                    org.greenrobot.greendao.query.QueryBuilder queryBuilder2 = DatabaseHelper.getDaoSession().getLatestReviewDao().queryBuilder();
                    queryBuilder2.where(LatestReviewDao.Properties.WineId.eq(latestWineId), new org.greenrobot.greendao.query.WhereCondition[0]);
                    queryBuilder2.limit(5);
                    for (LatestReview latestReview : (List<LatestReview>) queryBuilder2.list()) {
                        Review review = latestReview.getReview();
                        if (review != null) {
                            latestReviews.add(review);
                        }
                    }
                    // The latest tab keeps its adapter only when at least one review was found;
                    // when there are none, its chip is hidden and its adapter disabled, and the
                    // chip's visibility is not changed in the found case.
                    if (!latestReviews.isEmpty()) {
                        ReviewsAdapter latestAdapter = wineRankingPresenter.latestReviewsAdapter;
                        latestAdapter.wine = wineRankingPresenter.wineInfo.wine;
                        latestAdapter.header = null;
                        latestAdapter.userVintageId = null;
                        latestAdapter.reviews = latestReviews;
                        UserVintage userVintage2 = wineRankingPresenter.userVintage;
                        latestAdapter.userVintageId = userVintage2 != null ? userVintage2.getLocal_id() : null;
                        wineRankingPresenter.latestReviewsAdapter.enabled = true;
                    } else {
                        ((Chip) wineRankingHolder.binding.latestChip).setVisibility(View.GONE);
                        wineRankingPresenter.latestReviewsAdapter.enabled = false;
                    }
                    // Friends' reviews are capped at 5; when the list is empty, the whole friends
                    // tab parent is hidden and its adapter disabled.
                    List<Review> friendReviews = ReviewQueries.getFriendReviews(wineRankingPresenter.wineInfo.id, 5);
                    if (!friendReviews.isEmpty()) {
                        FriendReviewsAdapter friendsAdapter = wineRankingPresenter.friendsReviewsAdapter;
                        friendsAdapter.wine = wineRankingPresenter.wineInfo.wine;
                        friendsAdapter.userVintageId = null;
                        friendsAdapter.reviews = friendReviews;
                        UserVintage userVintage3 = wineRankingPresenter.userVintage;
                        friendsAdapter.userVintageId = userVintage3 != null ? userVintage3.getLocal_id() : null;
                        wineRankingPresenter.friendsReviewsAdapter.enabled = true;
                        long friendsWineId = wineRankingPresenter.wineInfo.id;
                        FriendsView friendsView = wineRankingHolder.binding.friendsTab.friends;
                        friendsView.clear();
                        // Up to 4 reviewing friends get an avatar, and the distinct count below
                        // supplies the "more" number.
                        List<User> friends = ReviewQueries.getReviewingFriends(friendsWineId, 4);
                        org.greenrobot.greendao.query.QueryBuilder queryBuilder3 = DatabaseHelper.getUserDao().queryBuilder();
                        // Counts distinct users who wrote a review linked to a FollowingReview row
                        // for this wine, by joining users to reviews and reviews to following
                        // reviews.
                        queryBuilder3.join(queryBuilder3.join(UserDao.Properties.Id, Review.class, ReviewDao.Properties.UserId), ReviewDao.Properties.Local_id, FollowingReview.class, FollowingReviewDao.Properties.ReviewId).where(FollowingReviewDao.Properties.WineId.eq(friendsWineId));
                        queryBuilder3.distinct();
                        // Example: 7 distinct reviewing users and 4 shown avatars gives a more
                        // count of 3; a result of 0 or less sets no more count.
                        int size = queryBuilder3.list().size() - friends.size();
                        if (size > 0) {
                            friendsView.setMoreCount(size);
                        }
                        // A friend with no wine image, or no small square variation, gets no
                        // avatar, so the friends view can end up with fewer images than friends.
                        for (User user : friends) {
                            if (!(user.getWineImage() == null || user.getWineImage().getVariation_small_square() == null)) {
                                Objects.toString(user.getWineImage().getVariation_small_square());
                                friendsView.addFriendImage(user.getWineImage().getVariation_small_square());
                            }
                        }
                        // Friends with no usable image hide the view, even though the friends tab
                        // itself stays visible.
                        friendsView.setVisibility(friendsView.getFriendsCount() == 0 ? View.GONE : View.VISIBLE);
                    } else {
                        wineRankingHolder.binding.friendsTab.customTabFriendsParent.setVisibility(View.GONE);
                        wineRankingPresenter.friendsReviewsAdapter.enabled = false;
                    }
                    // The first visible tab is selected only on the first fill: helpful, then
                    // latest, otherwise friends. Once tabInitialized is set, the user's own choice
                    // is kept.
                    if (!wineRankingPresenter.tabInitialized) {
                        if (((Chip) wineRankingHolder.binding.helpfulChip).getVisibility() == View.VISIBLE) {
                            wineRankingPresenter.selectHelpfulTab(wineRankingHolder);
                        } else if (((Chip) wineRankingHolder.binding.latestChip).getVisibility() == View.VISIBLE) {
                            wineRankingPresenter.selectLatestTab(wineRankingHolder);
                        } else {
                            wineRankingPresenter.selectFriendsTab(wineRankingHolder);
                        }
                    }
                    UserVintage userVintage4 = wineRankingPresenter.userVintage;
                    // The add-review prompt is hidden only when the user's vintage already has a
                    // local review.
                    if (!(userVintage4 == null || userVintage4.getLocal_review() == null)) {
                        wineRankingHolder.binding.addReviewView.setVisibility(View.GONE);
                    }
                    // The last step is handed to the activity's UI thread, after all three
                    // adapters and chips have been set.
                    wineRankingPresenter.activity.runOnUiThread(new androidx.activity.b_2(wineRankingPresenter, 23));
                    return;
                case 14:
                    ((ListPresenter) this.target).adapter.submitList((List) this.argument);
                    return;
                case 15:
                    // Picks the text to show from a push message and passes it, together with the
                    // full data map, to the notification handler.
                    FcmListenerService fcmListenerService = (FcmListenerService) this.target;
                    RemoteMessage remoteMessage = (RemoteMessage) this.argument;
                    // The data map keeps only String values, without the reserved keys (google.*, gcm.*,
                    // from, message_type, collapse_key).
                    java.util.Map messageData = remoteMessage.getData();
                    // The "message" data key wins over the notification body; when neither is
                    // present, nothing is shown.
                    if (messageData.containsKey("message")) {
                        message = (String) messageData.getOrDefault("message", null);
                    } else if (!(remoteMessage.getNotification() == null || remoteMessage.getNotification().getBody() == null)) {
                        message = remoteMessage.getNotification().getBody();
                    }
                    if (message != null) {
                        FcmListenerService.handleNotification(fcmListenerService.getBaseContext(), message, messageData);
                        return;
                    }
                    return;
                case 16:
                    // Handles one page of user search results for the find-friends screen and
                    // either marks the end of the results or asks for the next page.
                    FindFriendsFragment2.UsersCallback usersCallback = (FindFriendsFragment2.UsersCallback) this.target;
                    List<BasicUser> list = (List) this.argument;
                    // The rate limiter is released and loading ended before the result is looked
                    // at, so this also happens when the list is empty.
                    usersCallback.outer.rateLimiter.release();
                    FindFriendsFragment2.finishLoading(usersCallback.outer);
                    FindFriendsFragment2 findFriendsFragment = usersCallback.outer;
                    if (findFriendsFragment.offset != 0) {
                        firstPage = false;
                    }
                    UserListAdapter userListAdapter = findFriendsFragment.friendsAdapter;
                    if (userListAdapter != null) {
                        ArrayList userItems = new ArrayList();
                        // A null or empty list still reaches setUsers, as an empty list, so the
                        // first page gets cleared.
                        if (!(list == null || list.isEmpty())) {
                            for (BasicUser basicUser : list) {
                                userItems.add(new UserListItem(basicUser));
                            }
                        }
                        userListAdapter.setUsers(userItems, firstPage);
                    }
                    // No results marks the search as pending. The empty state is shown only when
                    // this was the first page (offset 0); on later pages the rows already loaded
                    // stay visible.
                    if (list == null || list.isEmpty()) {
                        usersCallback.outer.searchPending = true;
                        FindFriendsFragment2 emptyFragment = usersCallback.outer;
                        if (emptyFragment.offset == 0) {
                            emptyFragment.friendsAdapter.setEmpty(true);
                            return;
                        }
                        return;
                    }
                    FindFriendsFragment2 nextPageFragment = usersCallback.outer;
                    // The offset grows by 20 for each non-empty page. Example: after pages at 0
                    // and 20, the next request starts at 40.
                    nextPageFragment.offset += 20;
                    // The follow-up runnable is posted to the recycler view, so it runs after the
                    // current list update.
                    nextPageFragment.recyclerView.post(new androidx.compose.ui.platform.p_2(usersCallback, 16));
                    return;
                case 17:
                    MentionsFragment mentionsFragment = (MentionsFragment) this.target;
                    List mentions = (List) this.argument;
                    ReviewListener reviewListener = mentionsFragment.reviewListener;
                    // With no review listener, the list and the visibility toggles are skipped,
                    // but loading is still switched off below.
                    if (reviewListener != null) {
                        reviewListener.submitList(mentions);
                        if (mentions == null || mentions.isEmpty()) {
                            mentionsFragment.binding.mentionsRecyclerView.setVisibility(View.GONE);
                            mentionsFragment.binding.noUsersFound.setVisibility(View.VISIBLE);
                        } else {
                            mentionsFragment.binding.mentionsRecyclerView.setVisibility(View.VISIBLE);
                            mentionsFragment.binding.noUsersFound.setVisibility(View.GONE);
                        }
                    }
                    // Always runs, so the loading indicator stops even when there is no listener
                    // to fill.
                    mentionsFragment.setLoading(false);
                    return;
                case 18:
                    // Turns a finished Google sign-in task into an access token and posts one of
                    // three outcomes to the helper's handler.
                    GoogleAuthManager signInHelper = (GoogleAuthManager) this.target;
                    com.google.android.gms.tasks.Task<?> signInTask = (com.google.android.gms.tasks.Task<?>) this.argument;
                    try {
                        // getResult with ApiException.class rethrows a failed sign-in as
                        // ApiException, which the catch below handles.
                        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) signInTask.getResult(com.google.android.gms.common.api.ApiException.class);
                        // GoogleAuthUtil.getToken is a blocking call. When the account has no
                        // email, a null account is passed and any resulting exception goes to the
                        // catch.
                        String accessToken = com.google.android.gms.auth.GoogleAuthUtil.getToken(CoreApplication.instance, googleSignInAccount.getEmail() != null ? new Account(googleSignInAccount.getEmail(), "com.google") : null, GoogleSignInHelper.TOKEN_SCOPE);
                        // An empty or null token and a thrown exception lead to different
                        // runnables, so callers can tell "no token" apart from "error".
                        if (TextUtils.isEmpty(accessToken)) {
                            signInHelper.handler.post(new app.support.ActionRunnable(signInHelper, 0));
                            return;
                        }
                        // Only a non-empty token reaches this runnable, which carries it to the
                        // helper.
                        signInHelper.handler.post(new app.tasks3.DispatchRunnable(accessToken, 19, signInHelper));
                        return;
                    } catch (Exception e) {
                        Log.e("w0", "Exception", e);
                        signInHelper.handler.post(new IndexedRunnable(signInHelper, 26));
                        return;
                    }
                case 19:
                    // Stores every explore match locally, reloads each as a Vintage, and hands
                    // that list to the UI thread.
                    WineListCallback exploreLoader = (WineListCallback) this.target;
                    ExploreResult exploreResult = (ExploreResult) this.argument;
                    ArrayList vintages = new ArrayList();
                    // Saving and reloading all matches happen in one transaction; a failure
                    // partway means setTransactionSuccessful is never reached.
                    DatabaseHelper.beginTransaction();
                    try {
                        for (MatchBackend next : exploreResult.matches) {
                            ImageUrlHelper.saveVintage(next.vintage, false);
                            // The vintage is read back by id right after saving, so the list keeps
                            // the match order and holds the stored rows.
                            vintages.add(DatabaseHelper.getVintageDao().load(Long.valueOf(next.vintage.getId())));
                        }
                        DatabaseHelper.setTransactionSuccessful();
                    } finally {
                        // endTransaction runs in finally, so the transaction is closed even when a
                        // save or load throws.
                        DatabaseHelper.endTransaction();
                    }
                    // The explore result itself is saved only after the transaction has closed
                    // successfully; an exception above skips this and the UI update.
                    MainHandlers.saveExploreResult(exploreResult, true);
                    // The reloaded vintages go to the activity's UI thread, where kind 22 of that
                    // runnable takes them.
                    exploreLoader.activity.runOnUiThread(new DispatchRunnable(22, exploreLoader, vintages));
                    return;
                case 20:
                    RegionPageActivity.RegionCallback regionCallback = (RegionPageActivity.RegionCallback) this.target;
                    retrofit2.Response response = (retrofit2.Response) this.argument;
                    // RegionHelper stores the region before the UI thread receives it.
                    RegionBackend regionBackend = (RegionBackend) response.body();
                    // Uses the response body as given; the two null arguments pass no further data
                    // to the saver.
                    RegionHelper.saveRegionBackend(regionBackend, null, null);
                    regionCallback.outer.runOnUiThread(new DispatchRunnable(23, regionCallback, regionBackend));
                    return;
                case 21:
                    StylePageDetailBase.TopListsCallback topListsCallback = (StylePageDetailBase.TopListsCallback) this.target;
                    List topListBackends = (List) this.argument;
                    // Top lists are saved first so that the id query below can read them back from
                    // the database.
                    TopListSaver.saveTopLists(topListBackends);
                    ArrayList topListIds = new ArrayList();
                    Iterator topListIterator = topListBackends.iterator();
                    while (topListIterator.hasNext()) {
                        topListIds.add(((TopListBackend) topListIterator.next()).getId());
                    }
                    org.greenrobot.greendao.query.QueryBuilder queryBuilder4 = DatabaseHelper.getTopListDao().queryBuilder();
                    // Loads exactly the saved ids using an IN clause; the database returns them in
                    // its own order, not the backend order.
                    queryBuilder4.where(TopListDao.Properties.Id.in(topListIds.toArray()), new org.greenrobot.greendao.query.WhereCondition[0]);
                    List topLists = queryBuilder4.list();
                    // The loaded lists are put in random order, so the order shown can differ on
                    // each load.
                    Collections.shuffle(topLists);
                    // Hands the shuffled lists to the activity's UI thread.
                    topListsCallback.outer.runOnUiThread(new DispatchRunnable(26, topListsCallback, topLists));
                    return;
                case 22:
                    VoidCallback voidCallback = (VoidCallback) this.target;
                    WineClubSubscriptionInfo wineClubSubscriptionInfo = (WineClubSubscriptionInfo) this.argument;
                    voidCallback.activity.loadingDialog.dismiss();
                    // A null subscription finishes the activity. The loading dialog is dismissed in
                    // both cases.
                    if (wineClubSubscriptionInfo != null) {
                        // Keeps the subscription on the activity and also passes it to the
                        // presenter that shows it.
                        MarketSectionActivity marketSectionActivity = voidCallback.activity;
                        marketSectionActivity.subscriptionInfo = wineClubSubscriptionInfo;
                        marketSectionActivity.subscriptionPresenter.setSubscription(wineClubSubscriptionInfo);
                        return;
                    }
                    voidCallback.activity.supportFinishAfterTransition();
                    return;
                case 23:
                    // Loads the vintage image into the view: a placeholder on error, no fade,
                    // fitted and center-cropped, with the white border transformation.
                    Vintage vintage = (Vintage) this.target;
                    ImageView imageView = (ImageView) this.argument;
                    RequestCreator vintageRequest = Picasso.get().load(ImageUrlHelper.getVintageImageUri(vintage));
                    vintageRequest.error(R.drawable.thumbnail_placeholder);
                    vintageRequest.noFade();
                    // fit() makes Picasso wait until the ImageView has been measured and then
                    // resizes to it; it must be paired with centerCrop or centerInside, which is
                    // why centerCrop follows.
                    vintageRequest.fit();
                    vintageRequest.centerCrop();
                    vintageRequest.transform(PicassoHelper.whiteBorderTransformation);
                    vintageRequest.into(imageView, null);
                    return;
                case 24:
                    // Same image request as kind 23, but the URL comes from the backend vintage
                    // instead of a stored Vintage.
                    VintageBackend vintageBackend = (VintageBackend) this.target;
                    ImageView imageView2 = (ImageView) this.argument;
                    RequestCreator backendRequest = Picasso.get().load(ImageUrlHelper.getBackendImageUrl(vintageBackend));
                    backendRequest.error(R.drawable.thumbnail_placeholder);
                    backendRequest.noFade();
                    backendRequest.fit();
                    backendRequest.centerCrop();
                    backendRequest.transform(PicassoHelper.whiteBorderTransformation);
                    backendRequest.into(imageView2, null);
                    return;
                case 25:
                    // Refreshes the access token, then logs in with the two stored strings and the
                    // new access token.
                    String firstCredential = (String) this.target;
                    String secondCredential = (String) this.argument;
                    try {
                        // Uses the refresh token of the current token; a non-successful response
                        // and an IOException both end in a RefreshFailedEvent on the default
                        // EventBus.
                        retrofit2.Response refreshResponse = CountryCodeHelper.refreshAccessToken(CountryCodeHelper.currentToken.getRefreshToken());
                        if (!refreshResponse.isSuccessful()) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshFailedEvent(refreshResponse));
                            return;
                        }
                        // The response body is read as OAuth only after isSuccessful() has
                        // returned true.
                        AuthActions.loginWithGoogle(firstCredential, secondCredential, ((OAuth) refreshResponse.body()).getAccessToken());
                        return;
                    } catch (IOException ignored) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshFailedEvent(null));
                        return;
                    }
                case 26:
                    // Blurs the view group in the argument using the activity as context.
                    FragmentActivity fragmentActivity = (FragmentActivity) this.target;
                    ViewGroup viewGroup = (ViewGroup) this.argument;
                    try {
                        // Radius 10, sampling 2, blurred off the main thread and faded in.
                        jp.wasabeef.blurry.Blurry.with(fragmentActivity).radius(10).sampling(2).async().animate().onto(viewGroup);
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                case 27:
                    // Downloads the image at the URI to a file and publishes the file to the view
                    // model.
                    CapturePostPhotoViewModel capturePostPhotoViewModel = (CapturePostPhotoViewModel) this.target;
                    Uri uri = (Uri) this.argument;
                    try {
                        // postValue can be called from any thread; an IOException leaves imageFile
                        // unchanged and nothing else happens.
                        capturePostPhotoViewModel.imageFile.postValue(CameraUtils.downloadToFile(uri));
                        return;
                    } catch (IOException ignored) {
                        return;
                    }
                case 28:
                    NestedScrollView nestedScrollView = (NestedScrollView) this.target;
                    PostUserStoryViewModel postUserStoryViewModel = (PostUserStoryViewModel) this.argument;
                    // Posts true only while the scroll view's top is below 144; otherwise no value
                    // is posted, so an earlier true is not cleared here.
                    if (nestedScrollView.getTop() < 144) {
                        postUserStoryViewModel.bottomSheetExpanded.postValue(Boolean.TRUE);
                        return;
                    }
                    return;
                default:
                    // Moves the animator to its next child, then queues a new kind 29 runnable on
                    // it for 2000 ms later, so the children rotate every two seconds.
                    ViewAnimatorCycler cycler = (ViewAnimatorCycler) this.target;
                    ViewAnimator viewAnimator = (ViewAnimator) this.argument;
                    viewAnimator.showNext();
                    // Nothing in this branch stops the chain; each run schedules the next one on
                    // the same view.
                    viewAnimator.postDelayed(new ActionRunnable(29, cycler, viewAnimator), 2000);
                    return;
            }
        } else {
            // Kind 7: tells the scheduler that the job is done, with wantsReschedule false, so
            // this job run is not retried.
            JobService jobService = (JobInfoSchedulerService) this.target;
            jobService.jobFinished((JobParameters) this.argument, false);
        }
    }
}
