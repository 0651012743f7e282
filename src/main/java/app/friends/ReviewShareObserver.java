/*
 * Reacts to two kinds of LiveData updates on the review-sharing fragment, picked by kind. Kind 0
 * receives a Place, puts it in the adapter, redraws row 0 and reloads the user's places. Any other
 * kind receives a ReviewViewModel.Completion and, when the user vintage has a local review, shares
 * that review: it records in preferences which of Facebook, Instagram and Twitter the fragment
 * allows, queues a Twitter post worker, opens a Facebook share dialog or completes at once, and
 * then starts an Instagram share intent. Everything read or written goes through the fragment's
 * adapter, view model, callback manager, share callback and photo file.
 */
package app.friends;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.work.Data;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.PostReviewOnTwitterWorker;

import java.util.HashMap;

import app.dalrorel.PriceHeaderAdapter;
import app.account.UserSession;
import app.support.ImageUriHelper;
import util.ShareTextBuilder;

import soltator.web.app.R;

public final class ReviewShareObserver implements Observer {
    /**
     * 0 selects the place handler; every other value selects the share handler.
     */
    public final int kind;
    public final ReviewSharingFragment fragment;

    public ReviewShareObserver(ReviewSharingFragment reviewSharingFragment, int kind) {
        this.kind = kind;
        this.fragment = reviewSharingFragment;
    }

    public final void onChanged(Object value) {
        ReviewSharingFragment reviewSharingFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Place place = (Place) value;
                reviewSharingFragment.adapter.place = place;
                // Only row 0 is redrawn; the other rows are not refreshed by a place change.
                reviewSharingFragment.adapter.notifyItemChanged(0);
                reviewSharingFragment.loadUserPlaces();
                return;
            default:
                ReviewViewModel.Completion completion = (ReviewViewModel.Completion) value;
                // A null completion, or a vintage without a local review, ends the call with
                // nothing shared and the completion never run.
                if (completion != null) {
                    UserVintage userVintage = reviewSharingFragment.viewModel.userVintage.getValue();
                    if (userVintage != null && userVintage.getLocal_review() != null) {
                        Review review = userVintage.getLocal_review();
                        PriceHeaderAdapter.ShareTarget facebook = PriceHeaderAdapter.ShareTarget.FACEBOOK;
                        // All three flags are written before any share starts, so the stored
                        // values match the targets used in this run.
                        CoreApplication.instance.getPreferences().edit().putBoolean("fb_sharing_button", reviewSharingFragment.canShare(facebook)).apply();
                        PriceHeaderAdapter.ShareTarget instagram = PriceHeaderAdapter.ShareTarget.INSTAGRAM;
                        CoreApplication.instance.getPreferences().edit().putBoolean("instagram_sharing_button", reviewSharingFragment.canShare(instagram)).apply();
                        PriceHeaderAdapter.ShareTarget twitter = PriceHeaderAdapter.ShareTarget.TWITTER;
                        CoreApplication.instance.getPreferences().edit().putBoolean("twitter_sharing_button", reviewSharingFragment.canShare(twitter)).apply();
                        if (reviewSharingFragment.canShare(twitter)) {
                            HashMap hashMap = new HashMap();
                            // The worker receives only the review's local id and is queued under
                            // the name queue_review.
                            hashMap.put("local_review_id", review.getLocal_id().longValue());
                            Data data = new Data(hashMap);
                            Data.toByteArrayInternal(data);
                            ConnectedWorker.enqueue(data, PostReviewOnTwitterWorker.class, "queue_review");
                        }
                        if (reviewSharingFragment.canShare(facebook)) {
                            String userSeo = CoreApplication.instance.getPreferences().getString("user_seo", "");
                            // The profile review link is used only when the user has a seo name
                            // and visibility all. Otherwise it links the wine by vintage id. For
                            // example, seo "jd" and review 7 give ".../users/jd/reviews/7".
                            String shareUrl = !TextUtils.isEmpty(userSeo) && UserSession.getCurrentUser() != null
                                    && UserVisibility.all.equals(UserSession.getCurrentUser().getVisibility())
                                    ? "http://www.winelist.example/users/" + userSeo + "/reviews/" + review.getId()
                                    : "http://www.winelist.example/wines/" + review.getVintageId();
                            // The completion is kept on the fragment and also handed to the
                            // ShareResultCallback registered on the dialog below.
                            reviewSharingFragment.shareCallback = completion;
                            ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl)).setQuote(review.getNote()).build();
                            FacebookDialogBase shareDialog = new ShareDialog(reviewSharingFragment);
                            // One CallbackManager is created on first use and reused by later
                            // shares from this fragment.
                            if (reviewSharingFragment.callbackManager == null) {
                                reviewSharingFragment.callbackManager = CallbackManager.Factory.create();
                            }
                            shareDialog.registerCallback(reviewSharingFragment.callbackManager, new ShareResultCallback(completion));
                            shareDialog.show(content);
                        } else {
                            // Without Facebook the completion runs here, before the Instagram
                            // intent below is started.
                            completion.onComplete();
                        }
                        if (reviewSharingFragment.canShare(instagram) && reviewSharingFragment.viewModel.userVintage.getValue() != null) {
                            // Yields null when no image URI is found, otherwise its string form.
                            String imageUri = java.util.Objects.toString(ImageUriHelper.getImageUri(reviewSharingFragment.viewModel.userVintage.getValue()), null);
                            Vintage localVintage = reviewSharingFragment.viewModel.userVintage.getValue().getLocal_vintage();
                            Winery localWinery;
                            // The winery is reached through the vintage's wine; with no local
                            // vintage it stays null and the text builder gets a null winery name.
                            if (localVintage != null) {
                                localWinery = localVintage.getLocal_wine().getLocal_winery();
                            } else {
                                localWinery = null;
                            }
                            Place userPlace = reviewSharingFragment.viewModel.userVintage.getValue().getPlace();
                            String shareText;
                            // An empty or null note is passed on as "" so the built text never
                            // receives a null note.
                            if (TextUtils.isEmpty(review.getNote())) {
                                shareText = ShareTextBuilder.build(FacebookSdk.getApplicationContext(), MatchStatus.Matched, ReviewSharingFragment.getVintageTitle(reviewSharingFragment.viewModel.userVintage.getValue(), localVintage), localWinery != null ? localWinery.getName() : null, review.getRating(), userPlace != null ? userPlace.getName() : null, imageUri, "");
                            } else {
                                shareText = ShareTextBuilder.build(FacebookSdk.getApplicationContext(), MatchStatus.Matched, ReviewSharingFragment.getVintageTitle(reviewSharingFragment.viewModel.userVintage.getValue(), localVintage), localWinery != null ? localWinery.getName() : null, review.getRating(), userPlace != null ? userPlace.getName() : null, imageUri, review.getNote());
                            }
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/*");
                            // The read grant lets Instagram open the FileProvider URI that points
                            // at the fragment's photo file.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setPackage("com.instagram.android");
                            intent.putExtra("android.intent.extra.TEXT", shareText);
                            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(reviewSharingFragment.getContext(), "soltator.web.app.files", reviewSharingFragment.photoFile));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                // 388 is the request code under which the fragment gets this
                                // activity's result back.
                                reviewSharingFragment.startActivityForResult(intent, 388);
                            } catch (ActivityNotFoundException e) {
                                // When no activity in the Instagram package handles the intent,
                                // the user sees an error toast and the call returns normally.
                                CoreApplication.showToast(R.string.error);
                            }
                        }
                    }
                }
                return;
        }
    }
}
