package app.payment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import bd.y_2;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.material.chip.ChipGroup;
import com.soltator.CoreApplication;
import com.soltator.activities.EditorialArticleActivity;
import com.soltator.activities.FindFriendsActivity;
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

import app.market.band.LayoutCtaBinding;

import app.friends.ReviewSharingFragment;

import checkout.ClubPriceHelper;
import checkout.StylePicker;

import app.support.DateFormats;
import app.support.MainHandlers;
import app.support.FragmentLauncher;
import app.support.FacebookLinker;

import app.dalrorel.FriendsAdapter;
import app.dalrorel.PriceHeaderAdapter;

import account.UserSession;

import analytics.Analytics;

import auth.AuthHelper;
import auth.ResultForwarder;

import database.DatabaseHelper;

import editorial.CharSequenceUtils;
import editorial.VintageClickListener;

import questionnaire.AlternativeStyleAnswer;
import questionnaire.PreferredStyleAnswer;

import java.security.GeneralSecurityException;
import java.util.List;

import org.json.JSONObject;

import v6.s_2;

import soltator.web.app.R;

// One class serving many callback interfaces: each method casts target and payload
// to the types it expects; kind picks the branch where two interfaces share a method.
public final class TaggedCallback implements
        d7.b_2.a_2,
        vc.a_2.a_3,
        com.google.android.gms.tasks.Continuation,
        VintageClickListener,
        FragmentLauncher.TaskCallback,
        StylePicker.Listener,
        GraphRequest.GraphJSONObjectCallback,
        MainHandlers.SelectionListener,
        CharSequenceUtils.PriceListener,
        ClubPriceHelper.PositionListener,
        AuthHelper.AuthFlowStarter,
        AuthHelper.CredentialResolver,
        checkout.AgeVerification.Callback {
    /**
     * Only applySelection reads kind. Every other method trusts target and payload to have the
     * types it casts them to, and a wrong type throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaggedCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Target must be a PaymentHandler and payload an s_2. The result of eventStore.H is passed
     * back unchanged.
     */
    @Override
    public Object b() {
        PaymentHandler scheduler = (PaymentHandler) this.target;
        return scheduler.eventStore.H((s_2) this.payload);
    }

    /**
     * The chip update is posted with runOnUiThread, so view work runs on the activity's main
     * thread whichever thread delivers the price.
     */
    @Override
    public void onPriceAvailable(PriceAvailabilityResponse priceAvailabilityResponse) {
        LayoutCtaBinding.ChipsLoader.PriceCallback callback = (LayoutCtaBinding.ChipsLoader.PriceCallback) this.target;
        ChipGroup chipGroup = (ChipGroup) this.payload;
        callback.parent.owner.activity.runOnUiThread(new TaskRunnable(1, callback, chipGroup));
    }

    @Override
    public void applySelection() {
        // Kind 8 goes to the alternative-style callback, which also receives the fragment's step.
        // Any other kind is treated as preferred style.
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
    public void startAuthFlow(fj.g_2 picker) {
        Activity activity = (Activity) this.target;
        bj.a_2 info = (bj.a_2) this.payload;
        List<String> list = AuthHelper.ENTRIES;
        picker.b(activity, info);
    }

    @Override
    public void resolveCredential(ti.b_2 request) {
        Activity activity = (Activity) this.target;
        AuthHelper.ResultListener listener = (AuthHelper.ResultListener) this.payload;
        List<String> list = AuthHelper.ENTRIES;
        bl.c_2 task;
        try {
            // A GeneralSecurityException while building the client does not escape. It is wrapped
            // by bl.c_2.p and still reaches the listener through the same n call below.
            vi.a_2 client = new vi.a_2.a_3(request).a(activity);
            cj.b_2 holder = client.d.b;
            holder.a.getClass();
            bl.c_2 resultTask = bl.c_2.r(holder);
            ti.c_2 converter = new ti.c_2(client);
            task = new bl.c_2.b_2<>(resultTask, converter);
        } catch (GeneralSecurityException e) {
            task = bl.c_2.p(e);
        }
        task.n(new ResultForwarder(listener));
    }

    /**
     * The event goes to target first, then to payload. An exception from the first stops delivery
     * to the second.
     */
    @Override
    public void e(vc.b_2 event) {
        vc.a_2.a_3 first = (vc.a_2.a_3) this.target;
        vc.a_2.a_3 second = (vc.a_2.a_3) this.payload;
        first.e(event);
        second.e(event);
    }

    @Override
    public void trackVintageOpen(long j) {
        EditorialArticleActivity activity = (EditorialArticleActivity) this.target;
        MerchandizingCampaign merchandizingCampaign = (MerchandizingCampaign) this.payload;
        int i = EditorialArticleActivity.REQUEST_CODE;
        // The payload campaign and its config must be non-null. j is logged as the vintage id
        // alongside the campaign id.
        activity.analytics.track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Today-editorial", "Action", "Open vintage", "Article ID", merchandizingCampaign.config.campaignId, "Vintage ID", j);
    }

    @Override
    public void onPositionSelected(int i) {
        WineClubMaximumPricePickerBottomSheetDialogFragment.PriceAdapter priceAdapter = (WineClubMaximumPricePickerBottomSheetDialogFragment.PriceAdapter) this.target;
        WineClub wineClub = (WineClub) this.payload;
        // i is used directly as an index into the club's options. The selection is written to the
        // owning dialog, not to the adapter.
        priceAdapter.owner.selectedOption = wineClub.options.get(i);
    }

    /**
     * A null response stores nothing and skips linking. The adapter's row 2 is still marked
     * loaded, so the loading state always ends.
     */
    @Override
    public void onCompleted(JSONObject jSONObject, GraphResponse graphResponse) {
        ReviewSharingFragment reviewSharingFragment = (ReviewSharingFragment) this.target;
        AccessToken accessToken = (AccessToken) this.payload;
        int i = ReviewSharingFragment.REQUEST_CODE;
        PriceHeaderAdapter.ShareTarget shareTarget = PriceHeaderAdapter.ShareTarget.FACEBOOK;
        if (jSONObject != null) {
            reviewSharingFragment.getClass();
            SharedPreferences.Editor edit = CoreApplication.instance.getPreferences().edit();
            // optString returns an empty string for absent keys, so missing profile fields are
            // stored as empty strings, not removed.
            String optString = jSONObject.optString("id");
            edit.putString("facebook_user_name", jSONObject.optString("first_name"));
            edit.putString("facebook_user_lastname", jSONObject.optString("last_name"));
            edit.putString("facebook_user_id", optString);
            edit.putString("facebook_email", jSONObject.optString("email"));
            edit.putString("facebook_user_locale", jSONObject.optString("locale"));
            edit.putString("facebook_user_picture", jSONObject.optString("link"));
            edit.putBoolean("publish_stream", false);
            edit.apply();
            accessToken.getToken();
            // Linking needs all four: a pending request from the fragment, a non-empty id, a user
            // id above zero and a non-empty token.
            if (reviewSharingFragment.facebookRequested && !TextUtils.isEmpty(optString) && CoreApplication.getUserId() > 0 && !TextUtils.isEmpty(accessToken.getToken())) {
                new FacebookLinker();
                FacebookLinker.link(reviewSharingFragment.getResources(), reviewSharingFragment.shareListener, optString, accessToken.getToken());
            }
            // With no current token the share target is left as it was. A current token with an
            // empty value disables the target and shows an error.
            if (AccessToken.getCurrentAccessToken() != null) {
                if (AccessToken.getCurrentAccessToken() != null && !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())) {
                    reviewSharingFragment.updateShareTarget(shareTarget, true);
                } else {
                    reviewSharingFragment.updateShareTarget(shareTarget, false);
                    CoreApplication.showToast(R.string.error);
                }
            }
        }
        PriceHeaderAdapter priceHeaderAdapter = reviewSharingFragment.adapter;
        priceHeaderAdapter.loaded = true;
        priceHeaderAdapter.notifyItemChanged(2);
    }

    /**
     * Payload must be the clicked Button. A snapshot of the user is built, and its state picks
     * exactly one action in this order: cancel a pending or ignored request, unfollow, follow a
     * public profile, or request an authorized one.
     */
    @Override
    public void onSuccess() {
        FriendsAdapter.FollowClickHandler handler = (FriendsAdapter.FollowClickHandler) this.target;
        View view = (View) this.payload;
        handler.getClass();
        Button button = (Button) view;
        UserBackend user = handler.item.user;
        int i = FindFriendsActivity.REQUEST_CODE;
        UsersFbFriends usersFbFriends = new UsersFbFriends();
        usersFbFriends.setAlias(user.getAlias());
        usersFbFriends.setFriend_soltatorId(user.getId());
        usersFbFriends.setFeatured(user.getIs_featured());
        WineImageBackend wineImageBackend = user.image;
        Uri uri = null;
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
        RequestStatusType requestStatusType = RequestStatusType.pending;
        // A pending or ignored request is only withdrawn for authorized profiles. For any other
        // visibility this click changes nothing but the list refresh.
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
        } else if (usersFbFriends.getIs_following()) {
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
            // Without a login this returns early, so the list is not refreshed.
            if (!UserSession.isLoggedIn()) {
                UserSession.requestLogin();
                return;
            }
            usersFbFriends.setIs_following(Boolean.TRUE);
            button.setText(handler.owner.getContext().getString(R.string.following));
            button.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
            button.setTextColor(androidx.core.content.ContextCompat.getColor(handler.owner.getContext(), R.color.glass_bright));
            int count = CoreApplication.instance.getPreferences().getInt("total_followings", 0);
            CoreApplication.instance.getPreferences().edit().putInt("total_followings", count + 1).apply();
            SendFriendActionWorker.enqueue(usersFbFriends.getFriend_soltatorId(), SendFriendActionWorker.Action.FOLLOWING);
            OtherFollowers followers = DateFormats.toOtherFollowers(user, CoreApplication.getUserId(), FollowersType.followings);
            followers.setIs_follow(usersFbFriends.getIs_following());
            followers.setRequest_status(usersFbFriends.getRequest_status());
            DatabaseHelper.getDaoSession().insertOrReplace(followers);
            user.relationship.setIs_followed_by_me(true);
            user.relationship.setFollow_requested(false);
        } else if (UserVisibility.authorized.equals(usersFbFriends.getVisibility())) {
            if (!UserSession.isLoggedIn()) {
                UserSession.requestLogin();
                return;
            } else {
                // A request leaves is_following as it was. Only the request status becomes
                // pending.
                button.setText(handler.owner.getContext().getString(R.string.requested_with_ellipsis));
                button.setBackgroundResource(R.drawable.buy_button_non_inset_shape);
                button.setTextColor(handler.owner.getContext().getResources().getColor(R.color.glass_bright));
                usersFbFriends.setRequest_status(requestStatusType);
                SendFriendActionWorker.enqueue(usersFbFriends.getFriend_soltatorId(), SendFriendActionWorker.Action.FOLLOW);
                OtherFollowers followers = DateFormats.toOtherFollowers(user, CoreApplication.getUserId(), FollowersType.followings);
                followers.setIs_follow(usersFbFriends.getIs_following());
                followers.setRequest_status(usersFbFriends.getRequest_status());
                DatabaseHelper.getDaoSession().insertOrReplace(followers);
                user.relationship.setFollow_requested(true);
            }
        }
        // Redraws every row, because the button and the user's relationship changed together.
        handler.owner.notifyDataSetChanged();
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        y_2 deduplicator = (y_2) this.target;
        String key = (String) this.payload;
        // Removing under the deduplicator's monitor keeps this step in line with other code that
        // locks the same object. The task is returned unchanged.
        synchronized (deduplicator) {
            deduplicator.b.remove(key);
        }
        return task;
    }
}
