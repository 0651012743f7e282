/*
 * Dispatches a click on an integer action code set at construction and casts target to the type
 * that code expects. It follows the same pattern as ActionClickListener but has its own numbering:
 * codes 0 to 14 have cases, and any other value opens wine search through an ExplorerSearchBinder.
 * The branches lead to wine club screens, analytics, the taste questionnaire, adventure details
 * and the wishlist dialog. Only the locals i2 and l carry values between steps within a branch;
 * nothing persists between clicks. A target of the wrong type for its code throws
 * ClassCastException on click.
 */
package market;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.adventures.AdventureManager;
import adventurelist.AdventureItemsBinder;
import adventures.AdventureDetailsActivity;

import analytics.Analytics;
import android.app.Activity;

import jp.wasabeef.blurry.Blurry;

import clubs.WineClubNavigation;

import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineAdventure.ProgressBackend;
import com.soltator.jsonModels.WineClubBox;
import com.soltator.marketsection.activities.MarketSectionActivity;
import com.soltator.marketsection.activities.OrderHistoryActivity;
import com.soltator.marketsection.activities.ReasonActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.fragments.DalroRelQuestionnaireAlternativeStyleFragment;
import com.soltator.marketsection.fragments.DalroRelQuestionnaireCompleteFragment;
import com.soltator.marketsection.fragments.DalroRelQuestionnairePreferredStyleFragment;
import com.soltator.views.designcomponents.CustomGenericBannerDialog;
import com.soltator.wine_adventure.activities.FlurpActivity;
import com.soltator.wine_adventure.fragments.FlurpFragment;

import database.DatabaseHelper;

import explorer.ExplorerSearchBinder;

import java.io.Serializable;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import regions.RegionHeaderBinder;

import dalrorel.Frequency;
import dalrorel.WineStyle;

import app.support.WishlistToggle;
import com.soltator.CoreApplication;

import wishlist.WishlistDialogFragment;

public final class MultiClickListener implements View.OnClickListener {

    /**
     * Branch selector fixed at construction. WineClubBoxBinder uses 4 for its skip button.
     */
    public final int action;

    public final Object target;

    public MultiClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Step index used by case 11 when the activity has no selectedIndex.
        int i2 = 0;
        // Local user-vintage ID that case 14 puts in the result intent. It stays null unless the
        // toggle built from a vintage returns a non-null ID.
        Long l = null;
        switch (i) {
            case 0:
                DeliveryOptionsBinder ctaBindingVar = (DeliveryOptionsBinder) this.target;
                WineClubNavigation.openClub(ctaBindingVar.activity, ctaBindingVar.wineClub.id, ctaBindingVar.subscriptionInfo);
                return;
            case 1:
                WineClubBoxBinder paymentBinder = (WineClubBoxBinder) this.target;
                Analytics a = Analytics.getInstance();
                Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION;
                // Same twelve-entry layout as ActionClickListener's unskip event, but built from
                // the binder's own club and subscriptionInfo and ending with the Payment option
                // action.
                Serializable[] serializableArr = new Serializable[12];
                serializableArr[0] = "Club ID";
                serializableArr[1] = paymentBinder.club.id;
                serializableArr[2] = "Subscription status";
                SubscriptionStatus subscriptionStatus = paymentBinder.subscriptionInfo.status;
                String str2 = null;
                serializableArr[3] = subscriptionStatus != null ? subscriptionStatus.getTrackingName() : null;
                serializableArr[4] = "Previous box status";
                WineClubBox wineClubBox = paymentBinder.subscriptionInfo.boxPrevious;
                serializableArr[5] = (wineClubBox == null || wineClubBox.status == null) ? null : wineClubBox.status.getTrackingName();
                serializableArr[6] = "Next box status";
                WineClubBox wineClubBox2 = paymentBinder.subscriptionInfo.boxNext;
                if (!(wineClubBox2 == null || wineClubBox2.status == null)) {
                    str2 = wineClubBox2.status.getTrackingName();
                }
                serializableArr[7] = str2;
                serializableArr[8] = "Type";
                serializableArr[9] = "Subscription management";
                serializableArr[10] = "Action";
                serializableArr[11] = "Payment option";
                a.track(analyticsEvent, serializableArr);
                // Passes true where ActionClickListener's case 0 passes false.
                WineClubNavigation.openSubscription(paymentBinder.activity, paymentBinder.subscriptionInfo, true);
                return;
            case 2:
                WineClubBoxBinder clubLinkBinder = (WineClubBoxBinder) this.target;
                // Same navigation as case 0, but it reads a WineClubBoxBinder's club field instead
                // of a DeliveryOptionsBinder's wineClub.
                WineClubNavigation.openClub(clubLinkBinder.activity, clubLinkBinder.club.id, clubLinkBinder.subscriptionInfo);
                return;
            case 3:
                OrdersBinder ordersBinder = (OrdersBinder) this.target;
                ordersBinder.context.startActivity(new Intent(ordersBinder.context, OrderHistoryActivity.class));
                return;
            case 4:
                // The cast holds for binders built through WineClubBoxBinder's constructor, which
                // only accepts a MarketSectionActivity as presenter.
                MarketSectionActivity marketSectionActivity = (MarketSectionActivity) ((WineClubBoxBinder) this.target).presenter;
                // Before the reason screen starts, the pending reason, comment and details are
                // cleared and reasonType is set to SKIP, so the activity holds no values from an
                // earlier reason flow when request code 9006 returns.
                marketSectionActivity.pendingReason = null;
                marketSectionActivity.pendingReasonComment = null;
                marketSectionActivity.pendingReasonDetails = null;
                ReasonActivityWithBottomSheetBehaviour.ReasonType r2 = ReasonActivityWithBottomSheetBehaviour.ReasonType.SKIP;
                marketSectionActivity.reasonType = r2;
                Analytics a2 = Analytics.getInstance();
                Analytics.AnalyticsEvent analyticsEvent2 = Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_SHOW;
                // Ten entries in five pairs. It logs the SHOW event with type Skipping reasons and
                // has no Action pair.
                Serializable[] serializableArr2 = new Serializable[10];
                serializableArr2[0] = "Club ID";
                serializableArr2[1] = marketSectionActivity.wineClub.id;
                serializableArr2[2] = "Subscription status";
                SubscriptionStatus subscriptionStatus2 = marketSectionActivity.subscriptionInfo.status;
                serializableArr2[3] = subscriptionStatus2 != null ? subscriptionStatus2.getTrackingName() : null;
                serializableArr2[4] = "Previous box status";
                WineClubBox wineClubBox3 = marketSectionActivity.subscriptionInfo.boxPrevious;
                serializableArr2[5] = (wineClubBox3 == null || wineClubBox3.status == null) ? null : wineClubBox3.status.getTrackingName();
                serializableArr2[6] = "Next box status";
                WineClubBox wineClubBox4 = marketSectionActivity.subscriptionInfo.boxNext;
                serializableArr2[7] = (wineClubBox4 == null || wineClubBox4.status == null) ? null : wineClubBox4.status.getTrackingName();
                serializableArr2[8] = "Type";
                serializableArr2[9] = "Skipping reasons";
                a2.track(analyticsEvent2, serializableArr2);
                Intent intent = new Intent(marketSectionActivity, ReasonActivityWithBottomSheetBehaviour.class);
                // The SKIP value stored on the activity is also sent as an extra, so the reason
                // screen receives the same reason type.
                intent.putExtra("WINE_CLUB_REASON_TYPE", r2);
                marketSectionActivity.startActivityForResult(intent, 9006);
                return;
            case 5:
                RegionHeaderBinder regionBinder = (RegionHeaderBinder) this.target;
                Intent intent2 = new Intent(regionBinder.context, RegionPageDetailActivity.class);
                // The region ID travels under the generic object_id key.
                intent2.putExtra("object_id", regionBinder.region.getId());
                regionBinder.context.startActivity(intent2);
                return;
            case 6:
                DalroRelQuestionnaireAlternativeStyleFragment dalroRelQuestionnaireAlternativeStyleFragment = (DalroRelQuestionnaireAlternativeStyleFragment) this.target;
                dalroRelQuestionnaireAlternativeStyleFragment.onFrequencyClicked(view, Frequency.OFTEN);
                return;
            case 7:
                Fragment dalroRelQuestionnaireCompleteFragment = (DalroRelQuestionnaireCompleteFragment) this.target;
                // Varargs key and value pairs, Action as Taste profile and Type as Success page,
                // tracked before the preference screen opens.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ONBOARDING_ACTION, "Action", "Taste profile", "Type", "Success page");
                Intent intent3 = new Intent(dalroRelQuestionnaireCompleteFragment.getActivity(), UserPreferenceActivity.class);
                dalroRelQuestionnaireCompleteFragment.startActivity(intent3);
                return;
            case 8:
                DalroRelQuestionnairePreferredStyleFragment dalroRelQuestionnairePreferredStyleFragment = (DalroRelQuestionnairePreferredStyleFragment) this.target;
                // ROSE goes with the clicked view, the way FORTIFIED does in ActionClickListener.
                dalroRelQuestionnairePreferredStyleFragment.onStyleClicked(view, WineStyle.ROSE);
                return;
            case 9:
                CustomGenericBannerDialog.dismissBanner((CustomGenericBannerDialog) this.target);
                return;
            case 10:
                FlurpActivity flurpActivity = (FlurpActivity) this.target;
                // Treated exactly as a system back press, so the activity's own back handling
                // applies.
                flurpActivity.onBackPressed();
                return;
            case 11:
                AdventureDetailsActivity adventureActivity = (AdventureDetailsActivity) this.target;
                // The adventure is marked STARTED only when a user adventure exists and its
                // progress is NOT_STARTED. A missing record or any other status leaves progress
                // untouched, and the rest of the branch still runs.
                UserAdventure l2 = AdventureManager.getInstance().getUserAdventure(adventureActivity.adventureId);
                if (l2 != null && Progress.ProgressStatus.NOT_STARTED.equals(l2.progress.status)) {
                    AdventureManager.updateProgress(l2, new ProgressBackend(Progress.ProgressStatus.STARTED));
                }
                Drawable drawable = adventureActivity.imageView.getDrawable();
                if (drawable != null) {
                    // Blur the current image in place
                    Context context = adventureActivity.imageView.getContext();
                    new View(context).setTag("a");
                    // Blurry applies radius 10 to a bitmap sampled down by 2 and draws the result
                    // back into the same ImageView. The drawable is read as a BitmapDrawable to
                    // get that bitmap.
                    Blurry.Composer blurSettings = Blurry.with(context);
                    blurSettings.radius(10);
                    blurSettings.sampling(2);
                    Bitmap bitmap2 = ((BitmapDrawable) drawable).getBitmap();
                    blurSettings.from(bitmap2).into(adventureActivity.imageView);
                }
                ((MotionLayout) adventureActivity.findViewById(com.soltator.wine_adventure.R.id.motion_layout)).transitionToEnd();
                // The intro and start views are hidden once the motion layout has been sent to its
                // end state.
                AdventureDetailsActivity.hide(adventureActivity.introView);
                AdventureDetailsActivity.hide(adventureActivity.startView);
                // A null selectedIndex falls back to step 0. For example, selectedIndex 3 shows
                // step 3, and null shows step 0.
                Integer num = adventureActivity.selectedIndex;
                if (num != null) {
                    i2 = num.intValue();
                }
                adventureActivity.showStep(i2);
                return;
            case 12:
                Fragment flurpFragment = (FlurpFragment) this.target;
                // getActivity is null when the fragment is detached, and the instanceof check
                // below is then false as well.
                FragmentActivity activity = flurpFragment.getActivity();
                // Only a FlurpActivity host gets RESULT_OK and finishes with its exit
                // transition; in any other host this click does nothing.
                if (activity instanceof FlurpActivity) {
                    FlurpActivity flurpActivity2 = (FlurpActivity) activity;
                    flurpActivity2.setResult(Activity.RESULT_OK);
                    flurpActivity2.supportFinishAfterTransition();
                    return;
                }
                return;
            // Same behaviour as ActionClickListener's default branch.
            case 13:
                ((AdventureItemsBinder) this.target).itemClickListener.onItemClicked(Adventure.ItemType.FOOTER_CHALLENGE_INFO);
                return;
            case 14:
                WishlistDialogFragment wishlistDialog = (WishlistDialogFragment) this.target;
                // A UserVintage already on the dialog takes priority. The database is only queried
                // when it is null and a vintage is present.
                UserVintage userVintage = wishlistDialog.userVintage;
                if (userVintage == null && wishlistDialog.vintage != null) {
                    // Look up an existing wishlisted entry of the user for this vintage
                    QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
                    queryBuilder.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()), new WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(wishlistDialog.vintage.getId()), UserVintageDao.Properties.Wishlisted_at.isNotNull()});
                    // The count runs first, then a second builder with the same three conditions
                    // fetches the row. limit(1) keeps greenDAO's unique() from throwing when the
                    // user has several wishlisted rows for this vintage.
                    if (queryBuilder.count() > 0L) {
                        QueryBuilder queryBuilder2 = DatabaseHelper.getUserVintageDao().queryBuilder();
                        queryBuilder2.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()), new WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(wishlistDialog.vintage.getId()), UserVintageDao.Properties.Wishlisted_at.isNotNull()});
                        queryBuilder2.limit(1);
                        userVintage = (UserVintage) queryBuilder2.unique();
                    }
                }
                // A found entry is toggled through WishlistToggle, and its return value is
                // dropped, so l stays null. Otherwise a new toggle is built from the vintage, the
                // label scan's local ID or null, and true, and its returned ID becomes l. With
                // neither a UserVintage nor a vintage, nothing is toggled, but the event is still
                // tracked and the dialog still dismissed.
                if (userVintage != null) {
                    new WishlistToggle(userVintage).syncWishlist();
                } else {
                    Vintage vintage = wishlistDialog.vintage;
                    if (vintage != null) {
                        LabelScan labelScan = wishlistDialog.labelScan;
                        Long local_id = labelScan != null ? labelScan.getLocal_id() : null;
                        l = new WishlistToggle(vintage, local_id, true).syncWishlist();
                    }
                }
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_ADD_TO_WISHLIST);
                Intent intent4 = new Intent();
                // LOCAL_USER_VINTAGE_ID is only added when l is non-null, so toggling an existing
                // entry returns an intent without it.
                if (l != null) {
                    intent4.putExtra("LOCAL_USER_VINTAGE_ID", l);
                }
                // The result only reaches the host activity while the dialog is attached, and
                // dismiss runs in both cases.
                if (wishlistDialog.getActivity() != null) {
                    wishlistDialog.getActivity().setResult(Activity.RESULT_OK, intent4);
                }
                wishlistDialog.dismiss();
                return;
            default:
                // Reached for any code outside 0 to 14. The search screen is addressed by class
                // name and told it came from WineExplorerFragment.
                ExplorerSearchBinder explorerBinder = (ExplorerSearchBinder) this.target;
                Intent intent5 = new Intent();
                intent5.setClassName(explorerBinder.activity.getPackageName(), "com.soltator.activities.SearchWineActivity");
                intent5.putExtra("from", "WineExplorerFragment");
                // The clicked view is the shared element under the name search_transition, and the
                // search screen needs a view with that transition name for the animation to match.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(explorerBinder.activity, view, "search_transition");
                explorerBinder.activity.startActivity(intent5, options.toBundle());
                return;
        }
    }
}
