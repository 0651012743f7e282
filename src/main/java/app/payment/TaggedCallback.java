/*
 * Routes callbacks from task and synchronization APIs, list adapters, pickers, price lookups and
 * Graph requests back into the screens and adapters that created them. Each instance is built with
 * the receiver and one value it needs, and the interface method that gets called decides how both
 * are used. Most paths end in a side effect rather than a return value: an answer goes to a
 * fragment callback, work is posted to the UI thread, preferences are stored or a list is redrawn.
 * The follow-button path does the most, writing preferences, a local followers row and a queued
 * background action together.
 */
package app.payment;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.chip.ChipGroup;
import com.soltator.CoreApplication;
import com.soltator.activities.EditorialArticleActivity;
import com.soltator.databasemanager.othermodels.FollowersType;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.OtherFollowers;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.fragments.DalroRelQuestionnaireAlternativeStyleFragment;
import com.soltator.marketsection.fragments.DalroRelQuestionnairePreferredStyleFragment;
import com.soltator.marketsection.fragments.WineClubMaximumPricePickerBottomSheetDialogFragment;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.workers.SendFriendActionWorker;

import market.TaskRunnable;

import bands.FilterBand;

import app.friends.ReviewSharingFragment;

import checkout.ClubPriceHelper;
import checkout.StylePicker;

import app.support.DateFormats;
import app.support.MainHandlers;
import app.support.FragmentLauncher;
import app.support.FacebookConnector;

import app.dalrorel.FriendsAdapter;
import app.dalrorel.PriceHeaderAdapter;

import app.account.UserSession;

import analytics.Analytics;

import database.DatabaseHelper;

import editorial.VintageClickListener;

import questionnaire.AlternativeStyleAnswer;
import questionnaire.PreferredStyleAnswer;

import org.json.JSONObject;

import soltator.web.app.R;

// One class serving many callback interfaces: each method casts target and payload
// to the types it expects; kind picks the branch where two interfaces share a method.
public final class TaggedCallback implements
        SynchronizationGuard.CriticalSection,
        com.google.android.gms.tasks.Continuation,
        VintageClickListener,
        FragmentLauncher.TaskCallback,
        StylePicker.Listener,
        GraphRequest.GraphJSONObjectCallback,
        MainHandlers.SelectionListener,
        MainHandlers.PriceAvailabilityCallback,
        ClubPriceHelper.PositionListener,
        checkout.AgeVerification.Callback {
    /**
     * Only applySelection reads this: 8 selects the alternative-style fragment, and any other
     * value selects the preferred-style one.
     */
    public final int kind;
    /**
     * Each method casts this receiver to its own expected type, so the interface that is called
     * must match the object stored here or a ClassCastException follows.
     */
    public final Object target;
    /**
     * Second value, cast per method: an answer, campaign, wine club, access token, chip group or
     * the clicked view.
     */
    public final Object payload;

    public TaggedCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public Object execute() {
        // the served DataTransport runs this lambda itself; nothing in the app builds this case
        return null;
    }

    @Override
    public void onPriceAvailability(PriceAvailabilityResponse priceAvailabilityResponse) {
        // Wraps the chip group in a TaskRunnable of kind 1 and hands it to runOnUiThread, which
        // runs it at once when already on the UI thread and queues it otherwise.
        FilterBand.ChipLoader.ChipUpdate callback = (FilterBand.ChipLoader.ChipUpdate) this.target;
        ChipGroup chipGroup = (ChipGroup) this.payload;
        callback.this$1.this$0.parent.activity.runOnUiThread(new TaskRunnable(1, callback, chipGroup));
    }

    @Override
    public void applySelection() {
        // Kind 8 passes the fragment's current step along with the alternative answer. Every other
        // kind sends the preferred answer with no step.
        switch (this.kind) {
            case 8: {
                DalroRelQuestionnaireAlternativeStyleFragment fragment = (DalroRelQuestionnaireAlternativeStyleFragment) this.target;
                AlternativeStyleAnswer answer = (AlternativeStyleAnswer) this.payload;
                fragment.callback.onAlternativeStyleSelected(fragment.step, answer);
                return;
            }
            default: {
                ((DalroRelQuestionnairePreferredStyleFragment) this.target).callback.onPreferredStyleSelected((PreferredStyleAnswer) this.payload);
            }
        }
    }

    @Override
    public void trackVintageOpen(long vintageId) {
        // The band type and action are fixed strings, so every vintage opened from an editorial
        // article is logged under the same event shape.
        EditorialArticleActivity activity = (EditorialArticleActivity) this.target;
        MerchandizingCampaign merchandizingCampaign = (MerchandizingCampaign) this.payload;
        // The payload campaign and its config must be non-null. vintageId is logged
        // alongside the campaign id.
        activity.analytics.track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Today-editorial", "Action", "Open vintage", "Article ID", merchandizingCampaign.config.campaignId, "Vintage ID", vintageId);
    }

    @Override
    public void onPositionSelected(int position) {
        WineClubMaximumPricePickerBottomSheetDialogFragment.PriceAdapter priceAdapter = (WineClubMaximumPricePickerBottomSheetDialogFragment.PriceAdapter) this.target;
        WineClub wineClub = (WineClub) this.payload;
        // position is used directly as an index into the club's options. The selection is written to the
        // owning dialog, not to the adapter.
        priceAdapter.owner.selectedOption = wineClub.options.get(position);
    }

    @Override
    public void onCompleted(JSONObject jSONObject, GraphResponse graphResponse) {
        // With a null JSON object only the adapter refresh at the end runs, and storing the
        // profile and setting the share state are both skipped.
        ReviewSharingFragment reviewSharingFragment = (ReviewSharingFragment) this.target;
        AccessToken accessToken = (AccessToken) this.payload;
        int i = ReviewSharingFragment.ZERO;
        PriceHeaderAdapter.ShareTarget shareTarget = PriceHeaderAdapter.ShareTarget.FACEBOOK;
        if (jSONObject != null) {
            reviewSharingFragment.getClass();
            // Fields are read with optString, so a missing key stores optString's default instead
            // of throwing. apply writes the edits asynchronously.
            SharedPreferences.Editor edit = CoreApplication.instance.getPreferences().edit();
            String optString = jSONObject.optString("id");
            edit.putString("facebook_user_name", jSONObject.optString("first_name"));
            edit.putString("facebook_user_lastname", jSONObject.optString("last_name"));
            edit.putString("facebook_user_id", optString);
            edit.putString("facebook_email", jSONObject.optString("email"));
            edit.putString("facebook_user_locale", jSONObject.optString("locale"));
            edit.putString("facebook_user_picture", jSONObject.optString("link"));
            // publish_stream is reset to false each time a profile is stored.
            edit.putBoolean("publish_stream", false);
            edit.apply();
            accessToken.getToken();
            // Linking with the server needs all four conditions: the fragment's request flag, a
            // nonempty Facebook id, a user id above 0 and a nonempty token.
            if (reviewSharingFragment.facebookRequested && !TextUtils.isEmpty(optString) && CoreApplication.getUserId() > 0 && !TextUtils.isEmpty(accessToken.getToken())) {
                new FacebookConnector();
                FacebookConnector.link(reviewSharingFragment.getResources(), reviewSharingFragment.shareListener, optString, accessToken.getToken());
            }
            // Share state changes only when an SDK-wide current token exists. It is turned on for
            // a nonempty token, and otherwise turned off with an error toast.
            if (AccessToken.getCurrentAccessToken() != null) {
                if (AccessToken.getCurrentAccessToken() != null && !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())) {
                    reviewSharingFragment.setShareState(shareTarget, true);
                } else {
                    reviewSharingFragment.setShareState(shareTarget, false);
                    CoreApplication.showToast(R.string.error);
                }
            }
        }
        // Runs whether or not the JSON was null: the adapter is marked loaded and item position 2
        // is redrawn.
        PriceHeaderAdapter priceHeaderAdapter = reviewSharingFragment.adapter;
        priceHeaderAdapter.loaded = true;
        priceHeaderAdapter.notifyItemChanged(2);
    }

    @Override
    public void onSuccess() {
        // Builds a UsersFbFriends snapshot of the clicked row's user, then picks one action by
        // checking its request status, its following flag and its visibility in that order. The
        // chosen action updates the button, the follow counter, the local followers table, a
        // queued worker action and the user's relationship.
        FriendsAdapter.FollowClickHandler handler = (FriendsAdapter.FollowClickHandler) this.target;
        View view = (View) this.payload;
        handler.getClass();
        // The payload must be the clicked Button itself, because its text, color and background
        // are changed below.
        Button button = (Button) view;
        UserBackend user = handler.item.user;
        UsersFbFriends usersFbFriends = new UsersFbFriends();
        usersFbFriends.setAlias(user.getAlias());
        usersFbFriends.setFriend_soltatorId((long) user.getId());
        usersFbFriends.setFeatured(user.getIs_featured());
        WineImageBackend wineImageBackend = user.image;
        Uri uri = null;
        // The icon URL is set only when the image, its variations and small_square are all
        // present.
        ImageVariations imageVariations = wineImageBackend != null ? wineImageBackend.variations : null;
        if (imageVariations != null) {
            uri = imageVariations.small_square;
        }
        if (uri != null) {
            usersFbFriends.setIcon_url(uri.toString());
        }
        usersFbFriends.setVisibility(user.getVisibility());
        UserStatistics userStatistics = user.statistics;
        if (userStatistics != null) {
            usersFbFriends.setWine_rating(userStatistics.getRatings_count());
            usersFbFriends.setNo_of_followers(user.statistics.getFollowers_count());
        }
        UserRelationship userRelationship = user.relationship;
        // Request status and the following flag are copied only when a relationship exists;
        // otherwise they keep the defaults of a new UsersFbFriends.
        if (userRelationship != null) {
            if (userRelationship.getFollow_requested()) {
                usersFbFriends.setRequest_status(RequestStatusType.pending);
            } else {
                usersFbFriends.setRequest_status(RequestStatusType.none);
            }
            if (user.relationship.getIs_followed_by_me()) {
                usersFbFriends.setIs_following(Boolean.TRUE);
            } else {
                usersFbFriends.setIs_following(Boolean.FALSE);
            }
        }
        usersFbFriends.setUser_id(CoreApplication.getUserId());
        // Holds pending, which is also the status assigned below when a follow request is sent.
        RequestStatusType requestStatusType = RequestStatusType.pending;
        // Pending or ignored with authorized visibility cancels the request: the button goes back
        // to Request, UNREQUEST is queued, and the stored row becomes not following with status
        // none. Pending or ignored on any other visibility changes nothing before the final
        // refresh.
        if (requestStatusType.equals(usersFbFriends.getRequest_status()) || RequestStatusType.ignored.equals(usersFbFriends.getRequest_status())) {
            if (UserVisibility.authorized.equals(usersFbFriends.getVisibility())) {
                button.setText(handler.owner.getContext().getString(R.string.request));
                button.setTextColor(androidx.core.content.ContextCompat.getColor(handler.owner.getContext(), R.color.cash));
                button.setBackgroundResource(R.drawable.follow_hollow_button_shape);
                usersFbFriends.setIs_following(Boolean.FALSE);
                usersFbFriends.setRequest_status(RequestStatusType.none);
                SendFriendActionWorker.enqueue(usersFbFriends.getFriend_soltatorId(), SendFriendActionWorker.Action.UNREQUEST);
                OtherFollowers followers = DateFormats.toOtherFollowers(user, CoreApplication.getUserId(), FollowersType.followings);
                followers.setIs_follow(usersFbFriends.getIs_following());
                followers.setRequest_status(usersFbFriends.getRequest_status());
                DatabaseHelper.getDaoSession().insertOrReplace(followers);
                user.relationship.setIs_followed_by_me(false);
                user.relationship.setFollow_requested(false);
            }
        } else if (Boolean.TRUE.equals(usersFbFriends.getIs_following())) {
            usersFbFriends.setIs_following(Boolean.FALSE);
            button.setText(handler.owner.getContext().getString(R.string.follow));
            button.setBackgroundResource(R.drawable.follow_hollow_button_shape);
            button.setTextColor(androidx.core.content.ContextCompat.getColor(handler.owner.getContext(), R.color.cash));
            int count = CoreApplication.instance.getPreferences().getInt("total_followings", 0);
            CoreApplication.instance.getPreferences().edit().putInt("total_followings", count - 1).apply();
            SendFriendActionWorker.enqueue(usersFbFriends.getFriend_soltatorId(), SendFriendActionWorker.Action.UNFOLLOW);
            OtherFollowers followers = DateFormats.toOtherFollowers(user, CoreApplication.getUserId(), FollowersType.followings);
            followers.setIs_follow(usersFbFriends.getIs_following());
            followers.setRequest_status(usersFbFriends.getRequest_status());
            DatabaseHelper.getDaoSession().insertOrReplace(followers);
            user.relationship.setIs_followed_by_me(false);
            user.relationship.setFollow_requested(false);
        } else if (UserVisibility.all.equals(usersFbFriends.getVisibility())) {
            if (!UserSession.isSignedIn()) {
                UserSession.showSignInPrompt();
                return;
            }
            usersFbFriends.setIs_following(Boolean.TRUE);
            button.setText(handler.owner.getContext().getString(R.string.following));
            button.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
            button.setTextColor(androidx.core.content.ContextCompat.getColor(handler.owner.getContext(), R.color.glass_bright));
            int count = CoreApplication.instance.getPreferences().getInt("total_followings", 0);
            // The follow count rises by one (4 becomes 5), and a FOLLOWING action is queued.
            CoreApplication.instance.getPreferences().edit().putInt("total_followings", count + 1).apply();
            SendFriendActionWorker.enqueue(usersFbFriends.getFriend_soltatorId(), SendFriendActionWorker.Action.FOLLOWING);
            OtherFollowers followers = DateFormats.toOtherFollowers(user, CoreApplication.getUserId(), FollowersType.followings);
            followers.setIs_follow(usersFbFriends.getIs_following());
            followers.setRequest_status(usersFbFriends.getRequest_status());
            DatabaseHelper.getDaoSession().insertOrReplace(followers);
            // The relationship is updated only when present. The row was already saved above
            // either way.
            if (user.relationship != null) {
                user.relationship.setIs_followed_by_me(true);
                user.relationship.setFollow_requested(false);
            }
        } else if (UserVisibility.authorized.equals(usersFbFriends.getVisibility())) {
            if (!UserSession.isSignedIn()) {
                UserSession.showSignInPrompt();
                return;
            } else {
                button.setText(handler.owner.getContext().getString(R.string.requested_with_ellipsis));
                button.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                button.setTextColor(handler.owner.getContext().getResources().getColor(R.color.glass_bright));
                usersFbFriends.setRequest_status(requestStatusType);
                SendFriendActionWorker.enqueue(usersFbFriends.getFriend_soltatorId(), SendFriendActionWorker.Action.FOLLOW);
                OtherFollowers followers = DateFormats.toOtherFollowers(user, CoreApplication.getUserId(), FollowersType.followings);
                followers.setIs_follow(usersFbFriends.getIs_following());
                followers.setRequest_status(usersFbFriends.getRequest_status());
                DatabaseHelper.getDaoSession().insertOrReplace(followers);
                if (user.relationship != null) {
                    user.relationship.setFollow_requested(true);
                }
            }
        }
        // Every path except the two sign-in returns reaches this, so the list redraws even when no
        // branch changed anything.
        handler.owner.notifyDataSetChanged();
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        // the served Firebase Messaging runs this lambda itself; nothing in the app builds this case
        return null;
    }
}
