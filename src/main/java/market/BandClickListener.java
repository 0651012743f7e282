/*
 * Routes clicks from many unrelated screens through one listener. The integer passed at
 * construction selects a branch in onClick. That branch casts the stored target to the one type it
 * expects and reads that object's public fields. Depending on the branch, a click posts analytics
 * and starts an activity with ids as extras, forwards the click to another view or fragment, or
 * shows a dialog. Only callers keep each type number paired with the right target type, so a
 * mismatch fails with a ClassCastException when the click happens, not when the listener is
 * created.
 */
package market;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import adventures.AdventureDetailActivity;
import app.market.band.ReferralBand;
import app.market.band.WineClubBand;
import helpers.CardTracker;
import learn.LearnCard;
import marketevents.OpenWineSearchEvent;
import reviews.ReviewsButtonBinder;
import reviews.ReviewsHost;
import shipments.ShipmentTracker;
import app.suggestions.SuggestionType;
import support.ContactSupport;
import dalrorel.WineStyle;
import vintage.UserVintageFragment;
import winebinders.DrinkingWindowBinder;
import winebinders.StyleBinder;

import com.soltator.activities.AllReviewActivity;
import com.soltator.activities.BaseVintageActivity;
import com.soltator.dialogfragments.DrinkingWindowDialogFragment;
import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.activities.GrapePageDetailActivity;
import com.soltator.marketsection.activities.MarketSectionActivity;
import com.soltator.marketsection.activities.ReferralCodeActivity;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.marketsection.activities.WineClubPreviewActivity;
import com.soltator.marketsection.fragments.DalroRelQuestionnairePreferredStyleFragment;
import com.soltator.search.SoltatorSearchView;
import com.soltator.usercorrections.activities.ChangeWineryActivityImpl;
import com.soltator.wine_adventure.activities.WineAdventureActivity;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;

import java.util.Calendar;

/**
 * Click listener shared by several screens; the type selects what a click on the target does.
 */
public final class BandClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 11 have their own cases, and any other value
     * falls to the reviews branch in default.
     */
    public final int clickType;
    /**
     * Object the selected branch works on. It is untyped here, so it must be an instance of the
     * class that branch casts to.
     */
    public final Object target;

    /**
     * The second argument is stored as clickType. MarketLastCardAdapter, for example, passes
     * itself with 0 for its show-me button.
     */
    public BandClickListener(Object target, int viewType) {
        this.clickType = viewType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0:
                // Case 0 posts an open-search event on the default EventBus rather than starting
                // an activity, so whichever subscriber is registered handles navigation. The band
                // position is read from the adapter for tracking.
                MarketLastCardAdapter adapter = (MarketLastCardAdapter) this.target;
                OpenWineSearchEvent rEvent = new OpenWineSearchEvent();
                org.greenrobot.eventbus.EventBus.getDefault().post(rEvent);
                Analytics.getInstance().track(AnalyticsEvent.MARKET_ACTION_BAND,
                        "Band type", "WE search", "Action", "Show me",
                        "Position of the band", adapter.getTrackingType());
                return;
            case 1:
                MixedCaseSelectionController ctr = (MixedCaseSelectionController) this.target;

                // Without a tracking number the click does nothing, not even analytics. Each
                // status value is null-guarded, but subscriptionInfo itself must be non-null.
                if (ctr.trackingNumber != null) {
                    Analytics.getInstance().track(AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION,
                            "Club ID", ctr.clubId,
                            "Subscription status", ctr.subscriptionInfo.status == null ? null : ctr.subscriptionInfo.status.getTrackingName(),
                            "Previous box status", ctr.subscriptionInfo.boxPrevious != null && ctr.subscriptionInfo.boxPrevious.status != null ? ctr.subscriptionInfo.boxPrevious.status.getTrackingName() : null,
                            "Next box status", ctr.subscriptionInfo.boxNext != null && ctr.subscriptionInfo.boxNext.status != null ? ctr.subscriptionInfo.boxNext.status.getTrackingName() : null,
                            "Type", "Subscription management",
                            "Action", "Track order");
                    MarketSectionActivity clubActivity = ctr.callbacks;
                    // The tracker opens only when the activity reports it is ready. Otherwise the
                    // analytics event is still sent but no screen opens.
                    if (clubActivity.isReady()) {
                        ShipmentTracker.open(clubActivity, ctr.trackingNumber, clubActivity.shipments);
                    }
                }
                return;
            case 2:
                WineClubBoxBinder binder = (WineClubBoxBinder) this.target;
                // The binder's presenter must be a MarketSectionActivity. Club id and subscription
                // state are read from that activity, not from the binder.
                MarketSectionActivity activity = (MarketSectionActivity) binder.presenter;
                Analytics.getInstance().track(AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION,
                        "Club ID", activity.wineClub.id,
                        "Subscription status", activity.subscriptionInfo.status == null ? null : activity.subscriptionInfo.status.getTrackingName(),
                        "Previous box status", activity.subscriptionInfo.boxPrevious != null && activity.subscriptionInfo.boxPrevious.status != null ? activity.subscriptionInfo.boxPrevious.status.getTrackingName() : null,
                        "Next box status", activity.subscriptionInfo.boxNext != null && activity.subscriptionInfo.boxNext.status != null ? activity.subscriptionInfo.boxNext.status.getTrackingName() : null,
                        "Type", "Subscription management",
                        "Action", "Contact Soltator");
                // Opens the support contact flow after tracking, with no extra argument.
                ContactSupport.open(activity, null);
                return;
            case 3:
                DrinkingWindowBinder.Holder holder = (DrinkingWindowBinder.Holder) this.target;
                // The hint forwards its click to the real action view. It then hides itself and
                // drops its listener so it cannot fire a second time.
                holder.actionView.performClick();
                holder.hintView.setVisibility(View.GONE);
                holder.hintView.setOnClickListener(null);
                return;

            case 4:
                StyleBinder styleBinder = (StyleBinder) this.target;
                Intent iTD = new Intent(styleBinder.context, StylePageDetailActivity.class);
                // The style page is opened with the style id as its object_id extra.
                iTD.putExtra("object_id", styleBinder.wineStyle.getId());
                styleBinder.context.startActivity(iTD);
                return;
            case 5:
                ReferralBand referralBand = (ReferralBand) this.target;
                // The card tap is tracked before the referral screen starts; the band analytics
                // event follows.
                CardTracker.trackCard(CardTracker.Event.LETS_DO_IT_BUTTON_TAPPED, SuggestionType.REFERRAL_BANNER, referralBand.repository);
                referralBand.activity.startActivity(new Intent(referralBand.activity, ReferralCodeActivity.class));
                Analytics.getInstance().track(AnalyticsEvent.MARKET_ACTION_BAND,
                        "Band type", "Referral program",
                        "Action", "Open");
                return;
            case 6:
                WineClubBand wineClubBand = (WineClubBand) this.target;
                CardTracker.trackCard(CardTracker.Event.SEE_YOUR_PREVIEW_BUTTON_TAPPED_OR_LEARN_MORE, SuggestionType.WINE_CLUB_BANNER, wineClubBand.repository);
                // The band's first item must be a WineClub; its id is what the preview screen
                // receives.
                WineClub club = (WineClub) wineClubBand.getItem(0);
                Intent iWineClub = new Intent(wineClubBand.activity, WineClubPreviewActivity.class);
                iWineClub.putExtra("wine_club_id", club.id);
                wineClubBand.activity.startActivity(iWineClub);
                return;
            case 7:
                DalroRelQuestionnairePreferredStyleFragment styleFragment = (DalroRelQuestionnairePreferredStyleFragment) this.target;
                // This branch always reports the sparkling style, whatever view was clicked.
                styleFragment.onStyleClicked(v, WineStyle.SPARKLING);
                return;
            case 8:
                LearnCard learn = (LearnCard) this.target;
                // A grape takes precedence over a wine style. With neither, both Type and Object
                // ID are tracked as null.
                Analytics.getInstance().track(AnalyticsEvent.SEARCH_BUTTON_LEARN,
                        "Type", learn.grape != null ? "Grape" : learn.wineStyle != null ? "Regional Style" : null,
                        "Object ID", learn.grape != null ? learn.grape.getId() : (learn.wineStyle != null ? learn.wineStyle.getId() : null));
                Intent iLr = null;
                if (learn.grape != null) {
                    iLr = new Intent(learn.context, GrapePageDetailActivity.class);
                    iLr.putExtra("object_id", learn.grape.getId());
                } else if (learn.wineStyle != null) {
                    iLr = new Intent(learn.context, StylePageDetailActivity.class);
                    iLr.putExtra("object_id", learn.wineStyle.getId());
                    // The style page opens with its description collapsed and is told it was
                    // opened from a learn card.
                    iLr.putExtra("IS_DESCRIPTION_EXPANDED", false);
                    iLr.putExtra("from", LearnCard.class.getSimpleName());
                }
                // If neither grape nor style is set, no screen opens, although the analytics event
                // above was already sent.
                if (iLr != null) {
                    learn.context.startActivity(iLr);
                }
                return;
            case 9:
                ChangeWineryActivityImpl activity1 = (ChangeWineryActivityImpl) this.target;
                ((SoltatorSearchView) activity1.getBinding().searchView).activate();
                return;
            case 10:
                AdventureDetailActivity adventure = (AdventureDetailActivity) this.target;
                // The cover is expected to hold a BitmapDrawable. When it is empty, the blur step
                // is skipped and the adventure screen still opens.
                BitmapDrawable drawable = (BitmapDrawable) adventure.coverImage.getDrawable();
                if (drawable != null) {
                    // Blur the cover image into itself
                    Context ctx = adventure.coverImage.getContext();
                    new View(ctx).setTag("a");
                    jp.wasabeef.blurry.Blurry.Composer blurFactor = jp.wasabeef.blurry.Blurry.with(ctx);
                    // The blurred copy of the cover bitmap is drawn back into the same image view
                    // before the next screen starts.
                    blurFactor.radius(10);
                    blurFactor.sampling(2);
                    Bitmap bitmap = drawable.getBitmap();
                    blurFactor.from(bitmap).into(adventure.coverImage);
                }
                Intent iAdv = new Intent(adventure, WineAdventureActivity.class);
                iAdv.putExtra("ARG_ADVENTURE_ID", adventure.adventureData.adventure.id);
                adventure.startActivity(iAdv);
                return;
            case 11:
                UserVintageFragment fragment = (UserVintageFragment) this.target;
                androidx.fragment.app.FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();

                // Any dialog already shown under the same tag is removed in this transaction so
                // two drinking-window dialogs never stack. Adding to the back stack lets Back
                // dismiss the new one.
                Fragment prev = fragment.getActivity().getSupportFragmentManager().findFragmentByTag("DrinkingWindowDialogFragment");

                if (prev != null) {
                    transaction.remove(prev);
                }

                transaction.addToBackStack(null);

                // Create and show the dialogfragment.
                int startYear;
                int endYear;

                // A stored drinking window supplies both years. Otherwise the range defaults to
                // two years before the current year through one year before it.
                if(fragment.userVintage != null && fragment.userVintage.getDrinkingWindow() != null) {
                    startYear = fragment.userVintage.getDrinkingWindow().getStart_year();
                    endYear = fragment.userVintage.getDrinkingWindow().getEnd_year();
                } else {
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    startYear = year - 2;
                    endYear = year - 1;
                }

                DialogFragment drinkingWindowDialog = DrinkingWindowDialogFragment.newInstance(startYear, endYear);
                drinkingWindowDialog.show(transaction, "DrinkingWindowDialogFragment");
                Analytics.getInstance().track(AnalyticsEvent.WINE_BUTTON_ADD_DRINKING_WINDOW);
                return;
            default:
                // Any clickType not matched above lands here, so the target must be a
                // ReviewsButtonBinder.
                ReviewsButtonBinder wineReviewsEntity = (ReviewsButtonBinder) this.target;
                ReviewsHost host = wineReviewsEntity.host;
                Long localUserVintageId = wineReviewsEntity.localUserVintageId;
                Long vintageId = wineReviewsEntity.vintageId;
                Long labelId = wineReviewsEntity.labelId;

                Bundle extra = new Bundle();

                // Only ids that are present become extras, so the reviews screen must cope with
                // any of the three being absent.
                if (localUserVintageId != null) {
                    extra.putLong("LOCAL_USER_VINTAGE_ID", localUserVintageId);
                }

                if (vintageId != null) {
                    extra.putLong("VINTAGE_ID", vintageId);
                }

                if (labelId != null) {
                    extra.putLong("LABEL_ID", labelId);
                }

                // The host must be a BaseVintageActivity. The reviews screen is started for a
                // result, which comes back to that activity under this request code.
                ComponentActivity vintageActivity = (BaseVintageActivity) host;
                Intent iReviews = new Intent(vintageActivity, AllReviewActivity.class);
                iReviews.putExtras(extra);
                vintageActivity.startActivityForResult(iReviews, 20011);
                return;
        }
    }

}
