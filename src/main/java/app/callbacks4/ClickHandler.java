/*
 * Routes clicks from many screens through one View.OnClickListener, choosing the behaviour from an
 * integer kind fixed at construction: cases 0 to 28, plus a default branch for any other value.
 * Each branch casts host and payload to the types it expects and reads state from that host, such
 * as an adapter, activity, fragment or binder. It then starts a screen, returns an activity
 * result, updates selection state or records an analytics event. Whoever builds the listener must
 * pair each kind with host and payload objects of the matching types, because the casts fail only
 * when the click happens. Many branches resolve the clicked row from the view holder's position at
 * click time rather than capturing it at bind time.
 */
package app.callbacks4;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import app.binders.RegionSectionBinder;
import app.binders.SimilarWinesSection;
import app.binders.TasteCharacteristicsBinder;
import app.camera.interfaces.ShotMode;
import app.checkout.PaymentFlow;
import app.choices.ChoiceHost;
import database.DatabaseHelper;
import app.dialogs.CustomOptionDialog;
import app.explore.SpecialFiltersSection;
import app.feed.ActivityFeedAdapter;
import app.feed.ActivityFeedBase;
import app.feed.GroupedActivityFeedAdapter;
import app.feed.VintageActions;
import app.filters.FilterType;
import app.friends.ProfileAdapter;
import app.market.PurchaseItemAdapter;
import app.market.BottleAdapter;
import app.market.WineClubSignupAdapter;
import app.market.band.RecommendedForYouBand;
import app.navigation.ProfileNavigator;
import app.options.OptionsAdapter;
import app.payment.ListenerDispatcher;
import app.quiz.QuizOptionAdapter;
import app.scanresults.ReviewViewHolder;
import app.settings.ValueChoiceAdapter;
import app.styles.RelatedStylesAdapter;
import app.support.Analysis;
import app.support.DateFormats;
import app.support.ExploreSearchIntent;
import app.support.FeedSource;
import app.support.HighlightsBinder;
import app.support.ImageUriHelper;
import app.support.ImageUrlHelper;
import app.support.MentionHelper;
import app.support.MerchantsBinder;
import app.support.GuestSessionState;
import prices.PriceRangeStore;
import app.support.ShareBuilder;
import app.support.ShareRequest;
import app.dalrorel.FilterAdapter;
import app.dalrorel.MyWinesAdapter;
import app.dalrorel.RecentlyScannedSection;
import app.dalrorel.SuggestionsAdapter;
import app.dalrorel.WineListAdapter;
import app.callbacks4.WineViewHolder;
import app.support.AppUtils;
import users.UserUtils;
import app.video.VideoCardAdapter;
import app.wine.helpers.AppHelpers;
import app.wineclub.ReasonAdapter;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.BaseVintageActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.GuestUserSiSuActivity;
import com.soltator.activities.InputZipCodeBottomSheetActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.MyWinesActivity;
import com.soltator.activities.RegisterActivity;
import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.activities.VideoPlayActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.databasemanager.othermodels.Option;
import com.soltator.databasemanager.othermodels.Question;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.databasemanager.vivinomodels.WineStyleRelated;
import com.soltator.fragments.ProfileOnboardingPagerFragment;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.GroupedActivities;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubReason;
import com.soltator.marketsection.activities.ReasonActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.UserPreferenceStyleSearchActivity;
import com.soltator.marketsection.activities.WineClubMainActivity;
import com.soltator.restmanager.vivinomodels.OptionBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.wine_adventure.activities.QuizActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

/**
 * Shared click listener; {@code kind} selects which handler runs and how
 * {@code host} and {@code payload} are interpreted.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 28 falls through to the
     * special-filters handler in the default branch.
     */
    public final int kind;
    /**
     * Owning object for the click; its required runtime type depends entirely on kind.
     */
    public final Object host;
    /**
     * Per-click data such as a model object, a view holder, an image view or a string; its type is
     * also fixed by kind.
     */
    public final Object payload;
    /**
     * Stores the three values without checking them, so a wrong host or payload type only surfaces
     * as a ClassCastException when the view is clicked.
     */
    public ClickHandler(int kind, Object host, Object payload) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }
    @Override
    public final void onClick(View view) {
        // Each branch returns on its own, so no two behaviours ever run for one click.
        switch (kind) {
            case 0: {
                // Case 0 hides the menu item's badge view first and then forwards the item to the
                // screen's normal onOptionsItemSelected, so the item behaves like an ordinary menu
                // selection.
                BadgeMenuScreen host = (BadgeMenuScreen) this.host;
                MenuItem paramMenuItem = (MenuItem) this.payload;
                (host.actionView.findViewById(R.id.badge)).setVisibility(View.GONE);
                (host).onOptionsItemSelected(paramMenuItem);
                return;
            }
            case 1: {
                SuggestionsAdapter host = (SuggestionsAdapter) this.host;
                BasicUser mentionedUser = (BasicUser) this.payload;
                // The adapter's dispatcher must be a ListenerDispatcher whose target is the
                // MentionHelper that owns the suggestion popup.
                MentionHelper mentionHelper = (MentionHelper) ((ListenerDispatcher) host.dispatcher).target;
                Handler handler = MentionHelper.handler;
                // A mention is inserted only for a non-null user with a non-empty alias; the popup
                // below is dismissed on every path, including a null user.
                if (mentionedUser != null) {
                    if (!TextUtils.isEmpty(mentionedUser.alias)) {
                        mentionHelper.insertMention(mentionedUser);
                    }
                }
                mentionHelper.dismiss();
                return;
            }
            case 2: {
                RecentlyScannedSection.RecentlyScannedAdapter host = (RecentlyScannedSection.RecentlyScannedAdapter) this.host;
                RecentlyScannedSection.RecentlyScannedAdapter.RecentlyScannedViewHolder h = (RecentlyScannedSection.RecentlyScannedAdapter.RecentlyScannedViewHolder) this.payload;
                // The row index is read when the click happens, so the opened vintage matches the
                // item now at that position even after insertions or removals.
                RecentlyScannedSection.openUserVintage(host.owner, ((UserVintage) (host).items.get(h.getBindingAdapterPosition())));
                return;
            }
            case 3: {
                FilterAdapter host = (FilterAdapter) this.host;
                FilterAdapter.FilterViewHolder h = (FilterAdapter.FilterViewHolder) this.payload;
                // The adapter position is used directly as the enum ordinal, so rows must appear
                // in Filter.values() order with no header rows.
                int position = h.getAdapterPosition();
                FilterAdapter.Filter filter = FilterAdapter.Filter.values()[position];
                FilterAdapter.Filter prevChecked = host.selectedFilter;
                // True only when a different filter was already checked; with nothing checked
                // before, the other rows need no refresh because none of them show a check.
                boolean isNewCheck = prevChecked == null ? false : !filter.equals(prevChecked);
                // Clicking the checked filter again clears the selection, and the listener below
                // then receives null.
                if (!filter.equals(host.selectedFilter)) {
                    host.selectedFilter = filter;
                } else {
                    host.selectedFilter = null;
                }
                host.listener.onFilterSelected(host.selectedFilter);
                // The clicked row is rebound right away; the range notifications below refresh
                // every other row so the previous check is removed.
                host.bindFilter(h, filter);
                if (isNewCheck) {
                    // Example: with four filters, filter 1 checked and a click on row 2, this
                    // refreshes rows 0 to 1, and the next block refreshes row 3 with a count of 4
                    // - 2 - 1 = 1.
                    if (position != 0 && FilterAdapter.Filter.values().length > 1) {
                        host.notifyItemRangeChanged(0, position);
                    }
                    if (position + 1 < FilterAdapter.Filter.values().length) {
                        host.notifyItemRangeChanged(position + 1, FilterAdapter.Filter.values().length - position - 1);
                    }
                }
                return;
            }
            case 4: {
                WineListAdapter host = (WineListAdapter) this.host;
                WineViewHolder holder = (WineViewHolder) this.payload;
                // The button-press event is tracked only for another user's named list, not for
                // the user's own lists.
                if (!UserUtils.isCurrentUser((host).userId) && host.getListName() != null) {
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", host.getListName(), "Button", "Open wine");
                }
                // The backend object comes from the row view's tag, which must have been set when
                // the row was bound.
                UserVintageUnifiedBackend userVintageUnifiedBackend = (UserVintageUnifiedBackend) holder.itemView.getTag();
                ImageView wineImage = holder.bottleImage;
                FeedSource feedSource = (host).feedSource;
                // For the user's own list, the matching local UserVintage is looked up by id with
                // a greenDAO query; unique() returns null when no row exists.
                if (UserUtils.isCurrentUser((host).userId)) {
                    org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
                    org.greenrobot.greendao.query.WhereCondition.PropertyCondition query = (org.greenrobot.greendao.query.WhereCondition.PropertyCondition) UserVintageDao.Properties.Id.eq(userVintageUnifiedBackend.getId());
                    org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[0];
                    queryBuilder.where(query, moreConditions);
                    UserVintage userVintage = (UserVintage) queryBuilder.unique();
                    // A missing local row is saved from the backend object first, so the screen
                    // opened below can read it locally; both branches then open the same vintage
                    // with the bottle image as the shared view.
                    if (userVintage == null) {
                        ImageUriHelper.saveUserVintage(userVintageUnifiedBackend);
                        ShareBuilder shareBuilder = new ShareBuilder(host.activity);
                        shareBuilder.setVintageId(userVintageUnifiedBackend.vintage.getId());
                        shareBuilder.sharedView = wineImage;
                        shareBuilder.source = feedSource;
                        shareBuilder.start();
                    } else {
                        ShareBuilder shareBuilder = new ShareBuilder(host.activity);
                        shareBuilder.setVintageId(userVintageUnifiedBackend.vintage.getId());
                        shareBuilder.sharedView = wineImage;
                        shareBuilder.source = feedSource;
                        shareBuilder.start();
                    }
                } else if (userVintageUnifiedBackend.vintage != null) {
                    ImageUrlHelper.saveVintage(userVintageUnifiedBackend.vintage, false);
                    LabelScan labelScan = null;
                    // Without an image, labelScan stays null and the builder gets no scan; with
                    // one, a LabelScan keyed by the label id is written with insertOrReplace, so
                    // repeated clicks overwrite the same row.
                    if (userVintageUnifiedBackend.image != null) {
                        // Image variations are applied before the scan stores the image location.
                        AppHelpers.applyImageVariations(userVintageUnifiedBackend.image);
                        labelScan = new LabelScan();
                        labelScan.setImage_id((userVintageUnifiedBackend.image.getLocation()));
                        labelScan.setId((userVintageUnifiedBackend.label_id));
                        // The scan is attributed to the list owner's user id, not to the current
                        // user.
                        labelScan.setUser_id((host.userId));
                        DatabaseHelper.getLabelScanDao().insertOrReplace(labelScan);
                    }
                    ShareBuilder shareBuilder = new ShareBuilder(host.activity);
                    shareBuilder.setVintageId(userVintageUnifiedBackend.vintage.getId());
                    shareBuilder.setLabelScan(labelScan);
                    shareBuilder.sharedView = wineImage;
                    shareBuilder.source = feedSource;
                    shareBuilder.start();
                }
                return;
            }
            case 5: {
                MyWinesAdapter host = (MyWinesAdapter) this.host;
                WineViewHolder holder = (WineViewHolder) this.payload;
                // This event is tracked on every click, before it is known whether anything opens.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", host.title, "Button", "Open review");
                UserVintage userVintage = MyWinesAdapter.loadVintageForHolder(holder);
                // Both rows are reloaded from the database; if there is no local review, calling
                // refresh on null throws, the exception is swallowed and the null check below
                // stops the click.
                try {
                    userVintage.refresh();
                    userVintage.getLocal_review().refresh();
                } catch (Exception ignored) {
                }
                Review localReview = userVintage.getLocal_review();
                if (localReview != null) {
                    Long reviewId = localReview.getId();
                    Long activityId = localReview.getActivityId();
                    // When the review has neither a review id nor an activity id, the click is
                    // passed on to the row's action button, so that button's own handler runs.
                    if (reviewId == null && activityId == null) {
                        holder.actionButton.performClick();
                    } else {
                        Intent intent = new Intent((host.activity), CommentFeedActivity.class);
                        // Each id is added only when present, so the comment screen may receive
                        // one or both of them.
                        if (reviewId != null){
                            intent.putExtra("review_id", localReview.getId());
                        }
                        if (activityId != null){
                            intent.putExtra("activity_id", localReview.getActivityId());
                        }
                        host.activity.startActivity(intent);
                    }
                }
                return;
            }
            case 6: {
                SimilarWinesSection.SimilarWinesAdapter host = (SimilarWinesSection.SimilarWinesAdapter) this.host;
                Vintage vintage = (Vintage) this.payload;
                BaseActivity activity = host.outer.activity;
                ShareRequest shareRequest = new ShareRequest(activity);
                // The same id is set as both the vintage to open and the highlighted vintage; the
                // fixed source string labels where the request came from.
                shareRequest.vintageId = (vintage).getId();
                shareRequest.highlightedVintageId = (vintage).getId();
                shareRequest.source = "Similar wines to buy";
                shareRequest.start();
                return;
            }
            case 7: {
                TasteCharacteristicsBinder.FlavorAdapter host = (TasteCharacteristicsBinder.FlavorAdapter) this.host;
                Flavor flavor = (Flavor) this.payload;
                Intent intent = new Intent((host).context, ReviewsByTasteActivity.class);
                // The wine id comes from the outer binder's host, which must be a
                // BaseVintageActivity.
                intent.putExtra("wine_id", ((BaseVintageActivity) (host.outer).host).getWineId());
                // The selected flavor travels as an intent extra, so Flavor must be Serializable
                // or Parcelable for this putExtra overload to compile.
                intent.putExtra("selected_flavor", flavor);
                (host).context.startActivity(intent);
                return;
            }
            case 8: {
                RegionSectionBinder host = (RegionSectionBinder) this.host;
                Long regionObjectId = (Long) this.payload;
                Intent intent = new Intent((host.context), RegionPageDetailActivity.class);
                // The boxed region id is passed unchanged as the detail screen's object id.
                intent.putExtra("object_id", regionObjectId);
                (host).context.startActivity(intent);
                return;
            }
            case 9: {
                OrderSummaryBaseActivity host = (OrderSummaryBaseActivity) this.host;
                PaymentFlow paymentFlow = (PaymentFlow) this.payload;
                // The cart is re-read from the host on each click, so the payment flow uses its
                // current contents.
                paymentFlow.cart = host.getCart();
                // With no cart, the amounts are not updated and the flow keeps any amounts it
                // already had.
                if ((paymentFlow.cart) != null) {
                    // Passes the total, the coupon discount, a tag derived from the cart id, and
                    // the cart id itself.
                    paymentFlow.updateAmounts(((paymentFlow).cart.total_amount), ((paymentFlow).cart.coupon_discount), PaymentFlow.cartTag((paymentFlow).cart.id), ((paymentFlow).cart.id));
                }
                // While offline, the flow is not started and only an error is shown.
                if (!AppUtils.isNetworkConnected()) {
                    (host).showError((host).getString((com.soltator.checkout.R.string.no_network)));
                } else {
                    // The launching screen's simple class name is stored in preferences before the
                    // flow starts; apply writes it asynchronously.
                    CoreApplication.instance.getPreferences().edit().putString("ARG_PAYMENT_FLOW_LAUNCHED_FROM", (host).getClass().getSimpleName()).apply();
                    (host).startPaymentFlow(paymentFlow);
                }
                return;
            }
            case 10: {
                OptionsAdapter host = (OptionsAdapter) this.host;
                OptionsAdapter.OptionViewHolder holder = (OptionsAdapter.OptionViewHolder) this.payload;
                // The holder position is converted to a data index through the position helper, so
                // any non-data rows are skipped before indexing options.
                int pos = host.positionHelper.toDataPosition(holder.getBindingAdapterPosition());
                OptionBackend option = host.options.get(pos);
                // An id of Integer.MAX_VALUE marks the custom-entry option, which opens an input
                // dialog with its name instead of finishing the screen.
                if (option.id == Integer.MAX_VALUE) {
                    CustomOptionDialog.show((host.activity), option.name);
                } else {
                    // Any other option is returned to the caller as the activity result, and the
                    // screen is finished.
                    Intent intent = new Intent();
                    intent.putExtra("ARG_SELECTED_OPTION", option);
                    host.activity.setResult(Activity.RESULT_OK, intent);
                    host.activity.finish();
                }
                return;
            }
            case 11: {
                ProfileAdapter host = (ProfileAdapter) this.host;
                WineClub club = (WineClub) this.payload;
                int unsetPosition = ProfileAdapter.DEFAULT_POSITION;
                // Records a join action on the profile wine-club band, with the club id.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BAND_ACTION, "Band type", "Wine Club", "Club ID", club.id, "Action", "Join");
                Intent intent = new Intent(host.fragment.getContext(), WineClubMainActivity.class);
                // The club id and the whole club object are both passed, so the club screen gets
                // both.
                intent.putExtra("wine_club_id", club.id);
                intent.putExtra("wine_club", club);
                host.fragment.getActivity().startActivity(intent);
                return;
            }
            case 12: {
                ProfileOnboardingPagerFragment host = (ProfileOnboardingPagerFragment) this.host;
                GuestSessionState.ProfileStep stepType = (GuestSessionState.ProfileStep) this.payload;
                int unsetPosition = ProfileOnboardingPagerFragment.UNSET_POSITION;
                // Stops when the fragment is detached, its activity is finishing or it has no
                // context, so no screen is started from a dead fragment.
                if ((host.getActivity() == null) || (host.getActivity().isFinishing()) || (host.getContext() == null)) {
                    return;
                }
                // Branches on ordinal, so the declaration order of ProfileStep constants decides
                // which screen each step opens; reordering the enum changes this mapping.
                switch (stepType.ordinal()) {
                    case 0: {
                        Context ctx = host.getContext();
                        Analysis analysis = host.analysis;
                        // These Kotlin null checks throw on null, but the guard above has already
                        // ensured that the context is present.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((analysis), "analysis");
                        Intent intent2;
                        // areEqual is null-safe, so a missing "unverified_users_alert" value falls
                        // to the register screen; only "on" opens the guest sign-in screen with
                        // the anonymous flag.
                        if (kotlin.jvm.internal.Intrinsics.areEqual("on", analysis.getString("unverified_users_alert"))) {
                            intent2 = new Intent(ctx, GuestUserSiSuActivity.class);
                            intent2.putExtra("IS_ANONYMOUS_USER_SISU", true);
                        } else {
                            intent2 = new Intent(ctx, RegisterActivity.class);
                        }
                        host.startActivity(intent2);
                        break;
                    }
                    case 1: {
                        host.openCamera(ShotMode.SINGLE);
                        break;
                    }
                    case 2: {
                        Intent intent = new Intent(host.getContext(), MainActivity.class);
                        // Opens the main screen on tab index 2.
                        intent.putExtra("show_tab", 2);
                        host.startActivity(intent);
                        break;
                    }
                    case 3:
                    // Ordinals 3 and 8 both open the current user's wine list.
                    case 8: {
                        Intent intent = new Intent(host.getContext(), MyWinesActivity.class);
                        intent.putExtra("arg_user_id", CoreApplication.getUserId());
                        host.startActivity(intent);
                        break;
                    }
                    case 4: {
                        host.startActivity(new Intent(host.getContext(), UserPreferenceActivity.class));
                        break;
                    }
                    case 5: {
                        host.openCamera(ShotMode.WINE_LIST);
                        break;
                    }
                    case 6: {
                        host.openCamera(ShotMode.QUICK_COMPARE);
                        break;
                    }
                    case 7: {
                        host.startActivity(new Intent(host.getContext(), FindFriendsActivity.class));
                        break;
                    }
                    default: {
                        break;
                    }
                }
                String action;
                // Maps the same ordinals to analytics labels; ordinal 0 and any ordinal without a
                // case get "CTA create profile".
                switch (stepType.ordinal()) {
                    case 1:
                        action = "CTA scan label";
                        break;
                    case 2:
                        action = "CTA search wine";
                        break;
                    case 3:
                        action = "CTA rate wine";
                        break;
                    case 4:
                        action = "CTA set preferences";
                        break;
                    case 5:
                        action = "CTA scan list";
                        break;
                    case 6:
                        action = "CTA compare wines";
                        break;
                    case 7:
                        action = "CTA follow user";
                        break;
                    case 8:
                        action = "CTA wishlist wine";
                        break;
                    default:
                        action = "CTA create profile";
                        break;
                }
                // Tracked after any navigation and for every step, including steps whose
                // navigation case did nothing; the type is the step's type label followed by "
                // expanded".
                Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_ONBOARDING_ACTION,
                        "Type", stepType.type.label + " expanded",
                        "Card", GuestSessionState.cardName(stepType),
                        "Action", action
                );
                return;
            }
            case 13: {
                MerchantsBinder.MerchantAdapter host = (MerchantsBinder.MerchantAdapter) this.host;
                MerchantsBinder.MerchantAdapter.MerchantViewHolder h = (MerchantsBinder.MerchantAdapter.MerchantViewHolder) this.payload;
                // A row without a merchant id ignores the click.
                if ((h).getMerchantId() != null) {
                    Intent intent = new Intent();
                    // The results screen is addressed by class name inside the app's own package
                    // rather than by a class literal.
                    intent.setClassName((host.context) .getPackageName(), "com.soltator.activities.ExploreResultsActivity");
                    intent.putExtra("merchant_id", (h).getMerchantId());
                    (host.context).startActivity(intent);
                    return;
                } else {
                    return;
                }
            }
            case 14: {
                Activity context = (Activity) this.host;
                HighlightsBinder.Highlight highlight = (HighlightsBinder.Highlight) this.payload;
                Intent intent = new Intent();
                intent.setClassName(context, "com.soltator.activities.ExplainValueForMoneyPopupActivity");
                // The popup receives the style name, the rating as a float, and the price and
                // usual price as strings.
                Bundle params = new Bundle();
                params.putString("wine_style", (highlight).wineStyle.getName());
                params.putFloat("rating", (highlight).rating);
                params.putString("price", (highlight).price);
                params.putString("usual_price", (highlight).usualPrice);
                intent.putExtras(params);
                // Started through ContextCompat with no activity options.
                androidx.core.content.ContextCompat.startActivity(context, intent, null);
                return;
            }
            case 15: {
                Context context = (Context) this.host;
                String countryCode = (String) this.payload;
                // Only a FragmentActivity context starts the sheet; any other context ignores the
                // click.
                if (context instanceof FragmentActivity) {
                    Intent intent = new Intent(context, InputZipCodeBottomSheetActivity.class);
                    // The country code is optional; the source label and from-pill flag are always
                    // added.
                    if (countryCode != null) {
                        intent.putExtra("countryCode", countryCode);
                    }
                    intent.putExtra("source_string", "Ship-to");
                    intent.putExtra("ARG_FROM_PILL", true);
                    context.startActivity(intent);
                }
                return;
            }
            case 16: {
                ActivityFeedBase host = (ActivityFeedBase) this.host;
                ActivityFeedBase.ItemViewHolder holder = (ActivityFeedBase.ItemViewHolder) this.payload;
                ActivityFeedBase.OnCommentClickListener onCommentClickListener = host.onCommentClickListener;
                // With a comment listener installed, the click focuses the comment field of the
                // activity reached through that listener and shows the keyboard instead of opening
                // the item.
                if ((onCommentClickListener != null)) {
                    CommentFeedActivity commentFeedActivity = (CommentFeedActivity) ((com.facebook.e_2) (onCommentClickListener)).b;
                    commentFeedActivity.commentInput.requestFocus();
                    DateFormats.showKeyboard(commentFeedActivity.commentInput.getContext());
                } else if (AppUtils.isNetworkConnected()) {
                    // The holder position is mapped to an item position through the host before
                    // the item is fetched.
                    ActivityItemBase activity = (host).getItem((host).toItemPosition(holder.getBindingAdapterPosition()));
                    ActivityFeedBase.openActivity((holder.itemView.getContext()), (activity).id);
                } else {
                    (host).showNoNetwork();
                }
                return;
            }
            case 17: {
                ActivityFeedBase host = (ActivityFeedAdapter) this.host;
                ActivityFeedAdapter.ItemHolder vh = (ActivityFeedAdapter.ItemHolder) this.payload;
                int unsetPosition = ActivityFeedAdapter.UNSET_POSITION;
                ActivityItemBase activity = (host).getItem((host).toItemPosition(vh.getAdapterPosition()));
                // The item is opened here only when no item-click listener is set; with one set,
                // this click does nothing.
                if (((host).itemClickListener) == null) {
                    ActivityFeedBase.openActivity((vh.itemView.getContext()), (activity).id);
                }
                return;
            }
            case 18: {
                VintageActions host = (VintageActions) this.host;
                VintageActions.VintageActionHolder holder = (VintageActions.VintageActionHolder) this.payload;
                int unsetPosition = VintageActions.UNSET_POSITION;
                UserVintage userVintage = (host).getUserVintage((holder));
                ShareRequest shareRequest = new ShareRequest(host.activity);
                shareRequest.vintageId = (userVintage).getVintage_id();
                shareRequest.highlightedVintageId = (userVintage).getVintage_id();
                // The source label depends on whether the feed is shown from the notification
                // center or the news feed.
                shareRequest.source = ((host).fromNotifications ? FeedSource.NOTIFICATION_CENTER : FeedSource.NEWSFEED).label;
                shareRequest.start();
                return;
            }
            case 19: {
                ActivityFeedBase host = (GroupedActivityFeedAdapter) this.host;
                GroupedActivityFeedAdapter.GroupViewHolder holder = (GroupedActivityFeedAdapter.GroupViewHolder) this.payload;
                int unsetPosition = GroupedActivityFeedAdapter.UNSET_POSITION;
                // The holder position goes through the host's position helper to reach the data
                // index of the grouped item.
                ActivityItemBase activityItem = (host).getItem((host).positionHelper.toDataPosition(holder.getAdapterPosition()));
                GroupedActivities obj = (GroupedActivities) activityItem.getObject();
                List<ActivityItem> items = (obj).activityItems;
                // An empty group opens nothing, even when it has a story.
                if (!items.isEmpty()) {
                    // Example: a story with id 5 and items 7 and 9 produce the list [5, 7, 9],
                    // story first and then items in order.
                    ArrayList<Object> ids = new ArrayList<>();
                    if ((obj).story != null) {
                        ids.add(Long.valueOf((obj).story.id));
                    }
                    for (ActivityItem item : items) {
                        ids.add(Long.valueOf((item).id));
                    }
                    Intent intent = new Intent();
                    // The class name is resolved against the clicked view's context, while the
                    // host's context starts the screen.
                    intent.setClassName((view.getContext()), "com.soltator.activities.ActivitiesActivity");
                    // Cast to Serializable so the list of ids is sent through the Serializable
                    // extra overload.
                    intent.putExtra("activity_item_ids", ((Serializable) (ids)));
                    (host.context).startActivity(intent);
                }
                return;
            }
            case 20: {
                PurchaseItemAdapter host = (PurchaseItemAdapter) this.host;
                BottleAdapter.BottleViewHolder holder = (BottleAdapter.BottleViewHolder) this.payload;
                // The raw adapter position indexes the items directly, so this list has no header
                // rows.
                int index = holder.getAdapterPosition();
                PurchaseItem item = host.items.get(index);
                Context context = host.context;
                // Opens only from an Activity context and only when the purchase has a vintage;
                // the context is then used as a FragmentActivity.
                if (context instanceof Activity) {
                    Vintage vintage = item.vintage;
                    if (vintage != null) {
                        FragmentActivity activity = (FragmentActivity) context;
                        ShareBuilder shareBuilder = new ShareBuilder(activity);
                        shareBuilder.setVintageId(vintage.getId());
                        shareBuilder.sharedView = (holder).bottleImage;
                        shareBuilder.source = FeedSource.ORDER_HISTORY;
                        shareBuilder.start();
                    }
                }
                return;
            }
            case 21: {
                WineClubSignupAdapter host = (WineClubSignupAdapter) this.host;
                WineClubSignupAdapter.PreferenceViewHolder holder = (WineClubSignupAdapter.PreferenceViewHolder) this.payload;
                int unsetPosition = WineClubSignupAdapter.UNSET_POSITION;
                int adapterPosition = holder.getAdapterPosition();
                Intent intent = new Intent(host.context, UserPreferenceStyleSearchActivity.class);
                // Position 1 searches regions, position 2 searches grapes, and every other
                // position, including 0, searches styles.
                intent.putExtra("object_type", adapterPosition != 1 ? adapterPosition != 2 ? ObjectTypeId.STYLE : ObjectTypeId.GRAPE : ObjectTypeId.REGION);
                intent.putExtra("wine_preference_group", WinePreferenceGroup.INTERESTED);
                host.context.startActivity(intent);
                // Tracked after the search screen is started, with the club id and page stored on
                // the adapter.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", host.clubId, "Type", "Signup", "Page", host.page, "Action", "Set preferences");
                return;
            }
            case 22: {
                ReasonAdapter host = (ReasonAdapter) this.host;
                ReasonAdapter.ReasonViewHolder holder = (ReasonAdapter.ReasonViewHolder) this.payload;
                int adapterPosition = host.positionHelper.toDataPosition(holder.getAdapterPosition());
                WineClubReason wineClubReason = host.reasons.get(adapterPosition);
                ReasonActivityWithBottomSheetBehaviour reasonActivity = (ReasonActivityWithBottomSheetBehaviour) host.listener;
                Intent selectedReason = new Intent();
                // Returns the reason type and the chosen reason to the caller as the result.
                selectedReason.putExtra("WINE_CLUB_REASON_TYPE", reasonActivity.reasonType);
                selectedReason.putExtra("WINE_CLUB_SELECTED_REASON", wineClubReason);
                reasonActivity.setResult(Activity.RESULT_OK, selectedReason);
                // Finishes through supportFinishAfterTransition so any exit transition runs before
                // the screen closes.
                reasonActivity.supportFinishAfterTransition();
                return;
            }
            case 23: {
                RelatedStylesAdapter host = (RelatedStylesAdapter) this.host;
                RelatedStylesAdapter.RelatedStyleViewHolder holder = (RelatedStylesAdapter.RelatedStyleViewHolder) this.payload;
                WineStyleRelated relatedStyle = host.relatedStyles.get(holder.getAdapterPosition());
                Intent intent = new Intent((host.context), StylePageDetailActivity.class);
                // The related style's id becomes the detail screen's object id.
                intent.putExtra("object_id", relatedStyle.getRelated_id());
                (host).context.startActivity(intent);
                return;
            }
            case 24: {
                RecommendedForYouBand host = (RecommendedForYouBand) this.host;
                ImageView imageView = (ImageView) this.payload;
                Intent intent = new Intent(host.activity, UserPreferenceActivity.class);
                // The image is used as a shared element named "shared_profile_image"; the
                // preference screen needs a view with the same transition name for the animation
                // to match.
                ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(host.activity, imageView, "shared_profile_image");
                host.activity.startActivity(intent, activityOptions.toBundle());
                return;
            }
            case 25: {
                ValueChoiceAdapter host = (ValueChoiceAdapter) this.host;
                ValueChoiceAdapter.ChoiceViewHolder holder = (ValueChoiceAdapter.ChoiceViewHolder) this.payload;
                // While offline, the selection is left unchanged and only a no-connection message
                // is shown.
                if (!AppUtils.isNetworkConnected()) {
                    CoreApplication.showNoConnectionMessage(host.callback);
                } else {
                    int adapterPosition = holder.getAdapterPosition();
                    int value = host.values.get(adapterPosition);
                    int prevValue = host.selectedValue;
                    // Clicking the value that is already selected does nothing.
                    if (value != prevValue) {
                        host.selectedValue = value;
                        // Rebinds the previously selected row so it unchecks. Example: with values
                        // [10, 20, 30], 20 selected and a click on 30, row 1 is refreshed and row
                        // 2 is checked.
                        host.notifyItemChanged(host.values.indexOf(Integer.valueOf(prevValue)));
                        holder.radioButton.setChecked(true);
                        ((ChoiceHost) host.callback).onValueSelected(value);
                    }
                }
                return;
            }
            case 26: {
                QuizOptionAdapter adapter = (QuizOptionAdapter) this.host;
                Option option = (Option) this.payload;
                QuizActivity host = adapter.listener;
                Question question = adapter.question;
                // A map put replaces any earlier answer to the same question, so each question
                // keeps one answer.
                host.answers.put(question, option);
                // The whole question list is refreshed so the new answer shows.
                host.questionsAdapter.notifyDataSetChanged();
                // Stays -1 when the question is not found in the array; otherwise it becomes the
                // index after the answered question.
                host.nextQuestionIndex = -1;
                for (int i = 0; i < host.questions.length; i++) {
                    if (host.questions[i].equals(question)) {
                        host.nextQuestionIndex = i + 1;
                        break;
                    }
                }
                (host.continueButton).setText((host.nextQuestionIndex == host.questions.length) ? com.soltator.wine_adventure.R.string.see_your_results : com.soltator.wine_adventure.R.string.continue_button);
                (host.continueButton).setVisibility(View.VISIBLE);
                // Tracked on every answer, including changes to an earlier answer.
                Analytics.getInstance().track(
                        Analytics.AnalyticsEvent.ADVENTURE_CHAPTER_ACTION,
                        "action", "answer_question_quiz",
                        "adventure_id", host.adventureId,
                        "chapter_id", host.chapterId
                );
                return;
            }
            case 27: {
                VideoCardAdapter host = (VideoCardAdapter) this.host;
                String videoUrl = (String) this.payload;
                Intent intent = new Intent(host.context, VideoPlayActivity.class);
                // The payload string is passed unchanged as the video address.
                intent.putExtra("EXTRA_NAME_VIDEO_URL", videoUrl);
                host.context.startActivity(intent);
                return;
            }
            case 28: {
                ReviewViewHolder vh = (ReviewViewHolder) this.host;
                Review review = (Review) this.payload;
                // Opens the profile of the review's author from the holder's activity.
                ProfileNavigator.openProfile((vh.activity), ((review).getUserId()));
                return;
            }
            default: {
                SpecialFiltersSection.SpecialsAdapter host = (SpecialFiltersSection.SpecialsAdapter) this.host;
                SpecialFiltersSection.SpecialsAdapter.SpecialViewHolder vh = (SpecialFiltersSection.SpecialsAdapter.SpecialViewHolder) this.payload;
                // The explore search uses the stored default price range, with index 0 as the
                // minimum and index 1 as the maximum.
                Float[] priceRange = PriceRangeStore.getDefaultRange();
                ExploreSearchIntent exploreSearchIntent = new ExploreSearchIntent((host.context));
                // Row 0 turns on the natural filter and leaves the other filter unset; every other
                // row turns on the other filter and leaves natural unset.
                exploreSearchIntent.wsaFilter = (vh.getAdapterPosition() == 0) ? null : Boolean.TRUE;
                exploreSearchIntent.naturalFilter = (vh.getAdapterPosition() == 0) ? Boolean.TRUE : null;
                exploreSearchIntent.priceMin = priceRange[0];
                exploreSearchIntent.priceMax = priceRange[1];
                // Opens the search with the special-filters panel selected.
                exploreSearchIntent.openFilterType = FilterType.SPECIAL;
                exploreSearchIntent.launch();
                return;
            }
        }
    }
}
