/*
 * Routes every tap to one of many screen-specific handlers through a single click listener,
 * selecting the handler by an integer action id. Each instance carries three immutable values: the
 * action id, a target (usually the adapter, binder, view holder or screen that owns the tapped
 * view) and an argument (usually the bound holder or model object). onClick casts target and
 * argument to the types that belong to that id. It then either calls back into the target, changes
 * the target's adapter data and notifies it, writes local database rows, records analytics, or
 * starts another screen or search. The id therefore fixes the runtime types the creator must pass,
 * and ids 0 through 28 each have their own branch. Any other id falls to the default branch, which
 * treats the target as a review options dialog.
 */
package dalrorel;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import address.AddressFormatAdapter;
import addressfields.AddressFormatItem;
import analytics.Analytics;
import binders.ItemClickBinder;
import app.binders.SummaryTabsBinder;
import app.binders.TasteCharacteristicsBinder;
import binders.VintageComparisonBinder;
import app.binders.VintageDetailsLoader;
import app.binders.WineRankingPresenter;
import buying.ShowOnlineShopsViewHolder;
import checkout.CartLauncher;
import database.DatabaseHelper;
import databinding.ReviewBinding;
import events.ChapterHintEvent;
import explore.ExploreFiltersAdapter;
import app.feed.ActivityFeedBase;
import app.feed.GroupedActivityFeedAdapter;
import app.feed.ActivityFeedAdapter;
import app.friends.DecimalReviewCallbacks;
import app.wine.helpers.AppHelpers;
import app.dalrorel.DecimalReviewListener;
import app.dalrorel.MyWinesAdapter;
import app.callbacks4.WineViewHolder;
import app.market.ShoppingCartsAdapter;
import app.market.ListItemFragment;
import app.market.PreferenceItemAdapter;
import market.RecommendedWinesAdapter;
import menus.ActionMenuItemClickListener;
import prices.PriceRangeStore;
import app.profile.UserProfilePresenter;
import app.rating.RatingLauncher;
import scanresults.ReviewOptionsDialog;
import app.scanresults.ReviewViewHolder;
import app.support.AppUtils;
import app.support.ExploreSearchIntent;
import app.support.FeedSource;
import support.HighlightHelper;
import app.support.KeyboardHelper;
import app.support.ShareRequest;
import app.support.TrackingEvents;
import support.VintageDetailsContract;
import app.support.WineBandInteractionTracker;
import app.support.WishlistToggle;
import users.UserUtils;
import vouchers.ExploreShowViewHolder;

import com.soltator.CoreApplication;
import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.TranslationActivity;
import com.soltator.activities.VintageComparisonActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.fragments.FilterMerchantFragment;
import com.soltator.fragments.BaseFragment;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.GroupedActivities;
import com.soltator.jsonModels.WebContent;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.models.ExploreShowDetail;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBasicBackend;
import com.soltator.restmanager.vivinomodels.WineStyleBackend;
import com.soltator.usercorrections.activities.EditWineActivity;
import com.soltator.views.EditorialShowCaseView;
import com.soltator.wine_adventure.models.NextChallengeHintBand;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import soltator.web.app.R;

/**
 * The id and the runtime classes of target and argument form a contract that is only checked
 * inside onClick, so a mismatched pair builds without complaint and throws ClassCastException on
 * the first tap.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 through 28 have a dedicated case, and every other
     * value, including negatives, runs the default branch.
     */
    public final int actionId;
    /**
     * For most ids this is the adapter, binder or screen that owns the row. In cases 12 and 24 it
     * is the view holder, while argument holds the adapter. In case 16 it is an Activity, in case
     * 25 an EditorialShowCaseView and in case 27 a NextChallengeHintBand.
     */
    public final Object target;
    /**
     * Per-action payload such as a view holder, a model object, a list of overlay views or a link
     * string. It is dereferenced without a null check in most branches. The default branch is the
     * exception: there a null review only changes the flag it passes on.
     */
    public final Object argument;

    /**
     * Stores the three values without any validation. Casting and all side effects are deferred
     * until the view is actually clicked.
     */
    public ActionClickListener(int actionId, Object target, Object argument) {
        this.actionId = actionId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Each case reads target and argument in the types that id was built with and ends with
        // break, so no branch falls through into the next.
        switch (actionId) {
            case 0: {
                DecimalReviewListener this$0_2 = (DecimalReviewListener) target;
                DecimalReviewListener.FlavorViewHolder holder = (DecimalReviewListener.FlavorViewHolder) argument;
                // View type 1 is a group header row. Every other row is a flavor inside an
                // expanded group, and tapping one adds its keyword to the review note instead of
                // toggling.
                if (holder.getItemViewType() == 1) {
                    int position = holder.getBindingAdapterPosition();
                    FlavorGroup group = this$0_2.getFlavorGroup(position);
                    // The expanded state from before this tap decides both which adapter
                    // notification is sent and which way the chevron turns.
                    boolean hasGroup = this$0_2.expandedGroups.contains(group);
                    if (hasGroup) {
                        // The set is changed before notifying, because RecyclerView expects the
                        // data to already reflect the removal. The children sit right after the
                        // header: a header at position 3 with 4 flavors removes positions 4 to 7.
                        this$0_2.expandedGroups.remove(group);
                        this$0_2.notifyItemRangeRemoved(position + 1, this$0_2.flavorsByGroup.get(group).size());
                    } else {
                        // Expanding mirrors the collapse. The group is added first, then
                        // flavorsByGroup's size for that group gives how many rows appear just
                        // below the header.
                        this$0_2.expandedGroups.add(group);
                        this$0_2.notifyItemRangeInserted(position + 1, this$0_2.flavorsByGroup.get(group).size());
                    }
                    // Collapsing turns the chevron from 180 back to 0 degrees, and expanding turns
                    // it from 0 to 180. The 0.5 pivots relative to the view itself spin it around
                    // its own centre.
                    float from = 180.0f;
                    float to = 0.0f;
                    if (!hasGroup) {
                        from = 0.0f;
                        to = 180.0f;
                    }
                    RotateAnimation rotationAnimation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotationAnimation.setDuration(250L);
                    rotationAnimation.setInterpolator(new LinearInterpolator());
                    // Without fill-after the chevron would jump back to its unrotated pose once
                    // the 250 ms animation ends, contradicting the group's expanded state.
                    rotationAnimation.setFillAfter(true);
                    holder.binding.chevron.startAnimation(rotationAnimation);
                } else {
                    // The listener is cast to DecimalReviewCallbacks to reach the hosting
                    // fragment's review note field. A different FlavorClickListener implementation
                    // would throw here.
                    DecimalReviewListener.FlavorClickListener listener = this$0_2.flavorClickListener;
                    String keywordName = this$0_2.getFlavorItem(holder.getBindingAdapterPosition()).flavorKeyword.name;
                    DecimalReviewCallbacks decimalReviewCallbacks = (DecimalReviewCallbacks) listener;
                    DecimalReviewFragment this$0 = decimalReviewCallbacks.fragment;
                    KeyboardHelper keyboardHelper = KeyboardHelper.getInstance();
                    EditText descriptorsEditText = ((ReviewBinding) this$0.binding.addReview).reviewNote;
                    Integer targetTextLength = 520;
                    // Hands the keyword, the length value and the flag to
                    // KeyboardHelper.appendText, which decides how the text is merged into the
                    // note. The WINE_RATING_ACTION event is then tracked for every flavor tap.
                    keyboardHelper.appendText(descriptorsEditText, targetTextLength, keywordName, true);
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Flavour selected");
                }
                break;
            }
            case 1: {
                VintageListAdapter this$0_18 = (VintageListAdapter) target;
                RecyclerView.ViewHolder holder2 = (WineViewHolder) argument;
                // Tracks the button only when the list belongs to another user and has a name.
                // Taps on one's own list send no event.
                if (!UserUtils.isCurrentUser(this$0_18.userId) && this$0_18.getListName() != null) {
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", this$0_18.getListName(), "Button", "User wishlist");
                }
                // The row's backing model comes from the item view's tag, so binding must have set
                // a UserVintageUnifiedBackend there before any tap.
                UserVintageUnifiedBackend userVintage = (UserVintageUnifiedBackend) holder2.itemView.getTag();
                WhereCondition idCondition2;
                // Rows without a vintage fall through to break: nothing is written and the adapter
                // is not refreshed.
                if (userVintage.vintage != null) {

                    // Finds the current user's stored row for this vintage. Only the first match
                    // is used, hence limit(1).
                    QueryBuilder<UserVintage> queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
                    WhereCondition.PropertyCondition idCondition = (WhereCondition.PropertyCondition) UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId());
                    idCondition2 = UserVintageDao.Properties.Vintage_id.eq(userVintage.vintage.getId());

                    // greenDAO joins the two conditions with AND, so both user id and vintage id
                    // must match.
                    queryBuilder.where(idCondition, idCondition2);
                    queryBuilder.limit(1);
                    List<UserVintage> userVintagesFromDb = queryBuilder.list();

                    UserVintage userVintage2 = null;
                    if (userVintagesFromDb != null && !userVintagesFromDb.isEmpty()) {
                        userVintage2 = userVintagesFromDb.get(0);
                    }
                    // Create the user vintage locally when it is not stored yet
                    if (userVintage2 == null) {
                        userVintage2 = new UserVintage();
                        userVintage2.setUser_id(CoreApplication.getUserId());
                        userVintage2.setVintage_id(userVintage.vintage.getId());
                        userVintage2.setCreated_at(new Date());

                        // A new local user vintage needs a label scan to point at. It is built
                        // from the row's own image when present, otherwise from the vintage's
                        // image.
                        LabelScan label;
                        if (userVintage.image != null) {
                            // Use the scanned label where available
                            AppHelpers.applyImageVariations(userVintage.image);
                            label = new LabelScan();
                            label.setImage_id(userVintage.image.getLocation());
                            // The scan keeps the backend label_id and is owned by the list's
                            // userId. The user vintage itself is keyed to the logged-in user from
                            // CoreApplication.
                            label.setId(userVintage.label_id);
                            label.setUser_id(this$0_18.userId);
                            // insertOrReplace overwrites a scan already stored with the same id
                            // instead of adding a second one.
                            DatabaseHelper.getLabelScanDao().insertOrReplace(label);
                        } else {
                            AppHelpers.applyImageVariations(userVintage.vintage.image);
                            label = AppHelpers.createScanForVintage(userVintage.vintage);
                        }
                        // The link uses the label's local id. In the scanned-image path the label
                        // was inserted just above, so that id is read after the write.
                        userVintage2.setLocal_label_id(label.getLocal_id());

                        // A plain insert fits here because the query above returned no row for
                        // this user and vintage pair.
                        DatabaseHelper.getUserVintageDao().insert(userVintage2);
                    }
                    // Existing and newly created records both go through WishlistToggle.
                    // notifyDataSetChanged then rebinds every row so the shown wishlist state
                    // follows the toggle.
                    WishlistToggle wishlistToggle = new WishlistToggle(userVintage2);
                    wishlistToggle.syncWishlist();
                    this$0_18.notifyDataSetChanged();
                }
                break;
            }
            case 2: {
                ReviewedVintageListAdapter this$0_15 = (ReviewedVintageListAdapter) target;
                UserVintageUnifiedBackend item = (UserVintageUnifiedBackend) argument;
                // Same rule as the wishlist button: only another user's named list is tracked.
                if (!UserUtils.isCurrentUser(this$0_15.userId) && this$0_15.getListName() != null) {
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", this$0_15.getListName(), "Button", "Open review");
                }
                Intent intent = new Intent(this$0_15.context, CommentFeedActivity.class);
                // review_id is added only for a stored review that has an id. activity_id is put
                // on the intent in every case.
                if (item.review != null && item.review.getId() != null) {
                    intent.putExtra("review_id", item.review.getId());
                }
                intent.putExtra("activity_id", item.activityId);
                // With a hosting fragment, the result for request code 1007 returns to that
                // fragment. Without one, the comment feed starts from the context and no result is
                // delivered.
                if (this$0_15.fragment != null) {
                    this$0_15.fragment.startActivityForResult(intent, 1007);
                } else {
                    this$0_15.context.startActivity(intent);
                }
                break;
            }
            case 3: {
                MyWinesAdapter this$0_21 = (MyWinesAdapter) target;
                WineViewHolder holder3 = (WineViewHolder) argument;
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", this$0_21.title, "Button", "Edit review");
                // The holder resolves its own local UserVintage. Editing the rating is only
                // possible when that record has a local review.
                UserVintage userVintage3 = MyWinesAdapter.loadVintageForHolder(holder3);
                Review review = userVintage3.getLocal_review();
                if (review != null) {

                    // Reopens the rating flow prefilled with the existing rating. The two nulls
                    // and the false flag are passed to RatingLauncher unchanged.
                    RatingLauncher.launch(this$0_21.activity,
                            userVintage3,
                            userVintage3.getLocal_vintage(),
                            review.getRating(),
                            null, null, false);

                } else {
                    // With no local review there is nothing to edit, so the button is hidden for
                    // this row instead of opening the rating screen.
                    holder3.editReviewButton.setVisibility(View.GONE);
                }
                break;
            }
            case 4: {
                ProfileHeaderAdapter this$0_5 = (ProfileHeaderAdapter) target;
                ProfileHeaderAdapter.HeaderViewHolder holder4 = (ProfileHeaderAdapter.HeaderViewHolder) argument;
                Intent intent_user = new Intent(this$0_5.activity, UserPreferenceActivity.class);
                // The profile image animates into the next screen only if a view there uses the
                // same "shared_profile_image" transition name.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this$0_5.activity, holder4.profileImage, "shared_profile_image");
                this$0_5.activity.startActivity(intent_user, options.toBundle());
                break;
            }
            case 5: {
                ItemClickBinder this$0_6 = (ItemClickBinder) target;
                ItemClickBinder.ViewHolder holder6 = (ItemClickBinder.ViewHolder) argument;
                // Delegates to the binder with the holder's root view; which item it maps to is
                // decided in onItemClicked.
                this$0_6.onItemClicked(holder6.itemView);
                break;
            }
            case 6: {
                WineRankingPresenter this$0_16 = (WineRankingPresenter) target;
                WineRankingPresenter.WineRankingHolder holder15 = (WineRankingPresenter.WineRankingHolder) argument;
                // The presenter receives the whole holder and resolves the ranking from it.
                this$0_16.onRankingClicked(holder15);
                break;
            }
            case 7: {
                SummaryTabsBinder this$0_17 = (SummaryTabsBinder) target;
                SummaryTabsBinder.SummaryHolder holder16 = (SummaryTabsBinder.SummaryHolder) argument;
                // selectDefaultOnBind is cleared before the tab changes, so the binder records
                // that the highlights tab now follows the user's tap rather than the default
                // choice.
                this$0_17.selectDefaultOnBind = false;
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_SCREEN_ACTION, "Type", "Summary tab: Highlights");
                this$0_17.selectHighlightsTab(holder16);
                break;
            }
            case 8: {
                TasteCharacteristicsBinder this$0_22 = (TasteCharacteristicsBinder) target;
                List overlayedHighlightingViews = (List) argument;

                // The popup anchors to the tapped view. Gravity 0 is Gravity.NO_GRAVITY, so the
                // default placement applies.
                PopupMenu popup = new PopupMenu(this$0_22.context, view, 0);
                Menu menu = popup.getMenu();
                popup.getMenuInflater().inflate(R.menu.taste_characteristics_actions, menu);
                // Exactly one of show_average and show_my_input is revealed: whichever mode is not
                // shown now. edit and delete are revealed in both modes.
                if (this$0_22.tasteState.userInput) {
                    this$0_22.showMenuItem(R.id.show_average, menu);
                } else {
                    this$0_22.showMenuItem(R.id.show_my_input, menu);
                }
                this$0_22.showMenuItem(R.id.edit, menu);
                this$0_22.showMenuItem(R.id.delete, menu);

                // Menu picks go to ActionMenuItemClickListener with id 2, the same binder and the
                // overlay views list, following the same id-based dispatch as this class.
                popup.setOnMenuItemClickListener(new ActionMenuItemClickListener(2, this$0_22, overlayedHighlightingViews));
                popup.show();
                break;
            }
            case 9: {
                VintageComparisonBinder this$0_11 = (VintageComparisonBinder) target;
                VintageComparisonBinder.ComparisonHolder holder9 = (VintageComparisonBinder.ComparisonHolder) argument;
                Intent intent_compare = new Intent(this$0_11.activity, VintageComparisonActivity.class);
                // The hosting activity must implement VintageDetailsContract.Host to supply the
                // current vintage. The selected tab index carries the user's tab choice into the
                // comparison screen.
                intent_compare.putExtra("ARG_CURRENT_VINTAGE_ID", ((VintageDetailsContract.Host) this$0_11.activity).getCurrentVintageId());
                intent_compare.putExtra("ARG_WINE_ID", this$0_11.wineId);
                intent_compare.putExtra("ARG_SELECTED_TAB", holder9.vintageTabs.getSelectedTabPosition());
                this$0_11.activity.startActivity(intent_compare);
                break;
            }
            case 10: {
                VintageDetailsLoader this$0_2_2 = (VintageDetailsLoader) target;
                MerchantBackend merchant = (MerchantBackend) argument;
                // Opening the merchant is left entirely to the loader; argument is the backend
                // merchant shown in that row.
                this$0_2_2.openMerchant(merchant);
                break;
            }
            case 11: {
                VintageDetailsLoader this$0_23 = (VintageDetailsLoader) target;
                UserVintage userVintage4 = (UserVintage) argument;
                // refresh reloads the entity from the greenDAO session. When that fails with
                // DaoException, the error is logged and the screen finishes with its exit
                // transition.
                try {
                    userVintage4.refresh();
                } catch (DaoException e) {
                    Log.e("r0", "DaoException: " + e);
                    this$0_23.activity.supportFinishAfterTransition();
                    // This break leaves the whole switch from inside the catch, so a failed
                    // refresh never tracks the edit or opens the editor.
                    break;
                }
                // The editor opens only with a network connection and a server id. Otherwise the
                // tap does nothing and is not tracked.
                if (AppUtils.isNetworkConnected() && userVintage4.getId() != null) {
                    Analytics.AnalyticsEvent eventWineButtonEdit = Analytics.AnalyticsEvent.WINE_BUTTON_EDIT;
                    Object vintageId = userVintage4.getVintage_id();
                    // The source label comes from FROM_SCREEN on the launching intent:
                    // FeedSource.SCAN gives "Scan". Any other value, including a missing extra,
                    // gives "Wine list".
                    String from1 = FeedSource.SCAN.equals(this$0_23.activity.getIntent().getSerializableExtra("FROM_SCREEN")) ? "Scan" : "Wine list";
                    Analytics.getInstance().track(eventWineButtonEdit, "Vintage id", vintageId, "From", from1);

                    Intent intent_editWine = new Intent(this$0_23.activity, EditWineActivity.class);
                    // The editor gets the local primary key, not the server id, and its result
                    // comes back to the activity under request code 2005.
                    intent_editWine.putExtra("LOCAL_USER_VINTAGE_ID", userVintage4.getLocal_id());
                    this$0_23.activity.startActivityForResult(intent_editWine, 2005);
                }
                break;
            }
            case 12: {
                RecyclerView.ViewHolder holder12 = (ShowOnlineShopsViewHolder) target;
                BuyingOptionsActivity.BuyingOptionsAdapter this$0_13 = (BuyingOptionsActivity.BuyingOptionsAdapter) argument;
                Analytics.getInstance().track(Analytics.AnalyticsEvent.BUYING_OPTIONS_BUTTON_SHOW_ONLINE_SHOPS);
                // Holds the adapter's monitor while the tapped row is removed, so code
                // synchronizing on the same adapter cannot change items between the index math and
                // the removal.
                synchronized (this$0_13) {
                    // items stores several lists back to back, and the flat adapter position is
                    // reduced to a per-list index by subtracting each list's size in turn. With
                    // lists of sizes 2 and 3, position 3 skips the first list (3 - 2 = 1) and
                    // removes index 1 of the second.
                    int itemIndex = holder12.getAdapterPosition();
                    for (final Map.Entry<BuyingOptionsActivity.ItemType, List<BuyingOptionsActivity.BuyingOption>> entry : this$0_13.items.entrySet()) {
                        int itemSize = entry.getValue().size();

                        // A starting value of -1 fails this test, and subtracting sizes only makes
                        // it smaller, so an unbound holder removes nothing.
                        if (itemIndex < itemSize && itemIndex != -1) {
                            entry.getValue().remove(itemIndex);
                            // The removal is reported at the holder's flat position, not at the
                            // per-list index used to remove it.
                            this$0_13.notifyItemRemoved(holder12.getAdapterPosition());
                            break;
                        } else {
                            itemIndex -= itemSize;
                        }
                    }
                }

                // The merchant count and sort row is added and the list is rebuilt even when no
                // row was removed above.
                this$0_13.addItem(new BuyingOptionsActivity.BuyingOption(BuyingOptionsActivity.ItemType.MERCHANT_COUNT_AND_SORT_BY, R.layout.buying_option_merchant_count_and_sorting_option, null), true);
                this$0_13.updateList(true);
                break;
            }
            case 13: {
                AddressFormatAdapter this$0_7 = (AddressFormatAdapter) target;
                RecyclerView.ViewHolder holder8 = (AddressFormatAdapter.ViewHolder) argument;
                int position = holder8.getAdapterPosition();
                AddressFormatItem addressHolder = this$0_7.items.get(position);
                // Clears every item's selection before marking the tapped one, so exactly one item
                // is selected afterwards.
                Iterator it = this$0_7.items.iterator();
                while (it.hasNext()) {
                    ((AddressFormatItem) it.next()).selected = false;
                }
                addressHolder.selected = true;
                // Passing a non-null payload lets rows that handle payloads update only their
                // selected state. Adapters that ignore payloads fall back to a full rebind of each
                // row.
                this$0_7.notifyItemRangeChanged(0, this$0_7.getItemCount(), new Object());
                // The tapped format is applied to the street, city and zip inputs only once the
                // adapter has an addressFormat. Before that, the tap just changes the selection.
                if (this$0_7.addressFormat != null) {
                    addressHolder.applyFormat(this$0_7.context, this$0_7.streetInput, this$0_7.cityInput, this$0_7.zipInput, this$0_7.addressFormat, this$0_7.listener);
                }
                break;
            }
            case 14: {
                FilterMerchantFragment.MerchantAdapter this$0 = (FilterMerchantFragment.MerchantAdapter) target;
                RecyclerView.ViewHolder holder2 = (FilterMerchantFragment.MerchantViewHolder) argument;
                // facet.ids holds merchant ids as strings in adapter order. parseLong turns the
                // tapped entry into the numeric id used for the new search and the analytics
                // lookup.
                long id_id = Long.parseLong(this$0.facet.ids.get(holder2.getBindingAdapterPosition()));
                // Every filter of the current search is copied into the new explore search, so the
                // merchant is added on top of the user's existing filters rather than replacing
                // them.
                WineExplorerSearch currentSearch = this$0.fragment.filterHost.getSearch();
                ArrayList<Long> styleIds = currentSearch.getWine_style_ids();
                ArrayList<Long> regionIds = currentSearch.getRegion_ids();
                ArrayList<Long> bottleSizes = currentSearch.getBottle_size_ids();
                ArrayList<WineType> wineTypes = currentSearch.getWine_types();
                ArrayList<String> countryCodes = currentSearch.getCountry_codes();
                ArrayList<Long> grapeIds = currentSearch.getGrape_ids();
                ArrayList<Long> foodPairings = currentSearch.getFood_pairing_ids();
                Float minRating = currentSearch.getAverage_rating();
                ArrayList<Integer> gVintage = currentSearch.getWine_years();
                Boolean wsaFilter = currentSearch.getWsa();
                Integer wsaYear = currentSearch.getWsa_year();
                Boolean naturalFilter = currentSearch.getNatural();
                Float priceMin = currentSearch.getPrice_range_minimum();
                Float priceMax = currentSearch.getPrice_range_maximum();
                FragmentActivity act = this$0.fragment.getActivity();
                ExploreSearchIntent intent_search_topPlaces = new ExploreSearchIntent(act);
                intent_search_topPlaces.styleIds = styleIds;
                intent_search_topPlaces.wineTypes = wineTypes;
                intent_search_topPlaces.countries = countryCodes;
                intent_search_topPlaces.grapeIds = grapeIds;
                intent_search_topPlaces.foodIds = foodPairings;
                intent_search_topPlaces.regionIds = regionIds;
                intent_search_topPlaces.bottleSizeIds = bottleSizes;
                // The tapped id is set both as the merchant filter and as the facet merchant id.
                intent_search_topPlaces.merchantId = id_id;
                intent_search_topPlaces.facetMerchantIds = id_id;
                intent_search_topPlaces.minRating = minRating;
                intent_search_topPlaces.wineYears = gVintage;
                intent_search_topPlaces.wsaFilter = wsaFilter;
                intent_search_topPlaces.wsaYear = wsaYear;
                intent_search_topPlaces.naturalFilter = naturalFilter;
                intent_search_topPlaces.priceMin = priceMin;
                intent_search_topPlaces.priceMax = priceMax;
                intent_search_topPlaces.weSearch = currentSearch;
                intent_search_topPlaces.currency = currentSearch.getCurrency();
                intent_search_topPlaces.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                intent_search_topPlaces.launch();

                // The event reports the merchant's name when merchantsById has it cached,
                // otherwise the numeric id boxed as a Long.
                Merchant lastMerchant = this$0.merchantsById.get(id_id);
                Analytics.getInstance().track(Analytics.AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_FILTER_VALUE,
                        "Filter", "Event type",
                        "Select", "Merchant",
                        "Value", lastMerchant != null ? lastMerchant.getName() : Long.valueOf(id_id));
                break;
            }
            case 15: {
                BaseFragment this$0_6 = (BaseFragment) target;
                Banner banner = (Banner) argument;
                // What a banner tap does is decided by the fragment's onBannerClicked.
                this$0_6.onBannerClicked(banner);
                break;
            }
            case 16:
                // The activity is the target and the highlight to display is the argument; both
                // are handed straight to HighlightHelper.
                HighlightHelper.showHighlight((Activity) target, (HighlightHelper.Highlight) argument);
                break;
            case 17: {
                ActivityFeedBase this$0_8 = (ActivityFeedBase) target;
                RecyclerView.ViewHolder holder7 = (ActivityFeedBase.ShareViewHolder) argument;
                // toItemPosition turns the holder's adapter position into the index getItem
                // expects before the feed item is read.
                ActivityItem item1 = this$0_8.getItem(this$0_8.toItemPosition(holder7.getAdapterPosition()));

                Context context = view.getContext();

                // All four share strings start empty. Each branch fills them only when its object
                // has the expected type, and an empty subject afterwards means nothing is shared.
                String title = "";
                String subject = "";
                String deepLink = "";
                String twitterLink = "";

                if (item1.object_type != null) {
                    switch (item1.object_type) {
                        case user:
                            // Only recommended users are shared
                            if (item1.verb == ActivityVerb.recommended) {
                                UserBackend user = (item1.getObject() instanceof UserBackend) ? (UserBackend) item1.getObject() : null;
                                if (user != null) {
                                    title = context.getString(com.soltator.activityfeed.R.string.you_should_follow) + " " + user.getAlias();
                                    // subject is the localized follow phrase with the alias and
                                    // the profile path, while deepLink holds the profile path
                                    // alone.
                                    subject = context.getString(com.soltator.activityfeed.R.string.follow) + " " + user.getAlias() + " " + context.getString(com.soltator.activityfeed.R.string.at) + " www.wineapp.example/users/" + user.getSeo_name();
                                    deepLink = "www.wineapp.example/users/" + user.getSeo_name();
                                }
                            }
                            break;
                        case style:
                            // Only reviewed or recommended styles are shared
                            WineStyle style = null;
                            if(item1.verb == ActivityVerb.reviewed || item1.verb == ActivityVerb.recommended) {
                                if (item1.getObject() instanceof WineStyle) {
                                    WineStyleBackend wineStyle = (WineStyleBackend) item1.getObject();
                                    style = DatabaseHelper.getWineStyleDao().load(wineStyle.getId());
                                }
                                if (style != null) {
                                    title = context.getString(com.soltator.activityfeed.R.string.learn_about) + " " + style.getName();
                                    // For styles, twitterLink is built from the numeric style id,
                                    // while subject and deepLink use the seo name.
                                    twitterLink = style.getName() + " www.wineapp.example/wine-styles/" + style.getId();
                                    subject = style.getName() + " www.wineapp.example/wine-styles/" + style.getSeo_name();
                                    deepLink = "www.wineapp.example/wine-styles/" + style.getSeo_name();
                                }
                            }
                            break;
                        case toplist:
                            // Toplists need no verb check: any TopList object is shared with its
                            // name as title and its id in the link.
                            TopList toplist = (item1.getObject() instanceof TopList) ? (TopList) item1.getObject() : null;
                            if (toplist != null) {
                                title = toplist.getName();
                                subject = toplist.getName() + " http://www.wineapp.example/toplists/" + toplist.getId();
                                deepLink = "http://www.wineapp.example/toplists/" + toplist.getId();
                            }
                            break;
                        // Web content and menu scan items share the same handling through a
                        // WebContent object. An id of 0 is treated as having nothing to share.
                        case web_content:
                        case menu_scan:
                            WebContent webContent = null;
                            if (item1.getObject() instanceof WebContent) {
                                webContent = (WebContent) item1.getObject();
                            }
                            if (webContent != null && webContent.getId() != 0L) {
                                title = webContent.getTitle();
                                subject = webContent.getTitle() + " " + webContent.getUrl();
                                deepLink = webContent.getUrl();
                            }
                            break;
                        default:
                            break;
                    }
                }

                // A null or empty subject ends the tap here without any share UI, including for
                // object types the switch does not handle.
                if (!TextUtils.isEmpty(subject)) {

                    List<Intent> targetedShareIntents = new ArrayList<>();
                    Intent actionSendIntent = new Intent(Intent.ACTION_SEND);
                    actionSendIntent.setType("text/plain");
                    PackageManager pm = context.getPackageManager();
                    // Lists every app that accepts plain-text sends, and builds a separate
                    // explicit intent for each so apps can receive different text.
                    List<ResolveInfo> resInfos = pm.queryIntentActivities(actionSendIntent, 0);

                    for (ResolveInfo resInfo : resInfos) {
                        String packageName = resInfo.activityInfo.packageName;
                        Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
                        targetedShareIntent.setType("text/plain");

                        // Every target app receives the title as EXTRA_SUBJECT. Only EXTRA_TEXT
                        // varies by package below, falling back to subject when the
                        // package-specific link is empty.
                        targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, title);

                        if (TextUtils.equals(packageName, "com.facebook.katana") && !TextUtils.isEmpty(deepLink)) { // Check for facebook and that deepLink is non-empty
                            targetedShareIntent.putExtra(Intent.EXTRA_TEXT, deepLink);
                        } else if(TextUtils.equals(packageName,"com.twitter.android") && !TextUtils.isEmpty(twitterLink)) { // Check for twitter and that twitterLink is non-empty
                            targetedShareIntent.putExtra(Intent.EXTRA_TEXT, twitterLink);
                        } else {
                            targetedShareIntent.putExtra(Intent.EXTRA_TEXT, subject);
                        }
                        // Pinning each intent to one package makes the chooser list each app as
                        // its own entry.
                        targetedShareIntent.setPackage(packageName);

                        targetedShareIntents.add(targetedShareIntent);

                    }

                    Intent chooserIntent;
                    try {
                        // The first targeted intent becomes the chooser's base and the rest go in
                        // EXTRA_INITIAL_INTENTS. If no app resolved, remove(0) throws, the catch
                        // only logs it, and no chooser appears.
                        chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), context.getString(com.soltator.activityfeed.R.string.share_using));
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
                        context.startActivity(chooserIntent);
                    } catch (Exception e) {
                        Log.e("d", "Exception: ", e);
                    }
                }
                break;
            }
            case 18: {
                ActivityFeedAdapter this$0_9 = (ActivityFeedAdapter) target;
                RecyclerView.ViewHolder holder10 = (ActivityFeedAdapter.ItemHolder) argument;
                ActivityItemBase item2 = this$0_9.getItem(this$0_9.toItemPosition(holder10.getAdapterPosition()));

                // The story opens here only when the adapter has no itemClickListener. With one
                // set, this branch does nothing.
                if (this$0_9.itemClickListener == null) {
                    ActivityFeedBase.openStory(holder10.itemView.getContext(), item2.id);
                }
                break;
            }
            case 19: {
                GroupedActivityFeedAdapter this$0_10 = (GroupedActivityFeedAdapter) target;
                RecyclerView.ViewHolder holder11 = (GroupedActivityFeedAdapter.GroupViewHolder) argument;
                ActivityItem i = this$0_10.getItem(this$0_10.toItemPosition(holder11.getAdapterPosition()));
                // A grouped item opens its inner story when one exists. Otherwise, and for every
                // other object type, the item's own id is opened.
                if (ActivityObjectType.grouped.equals(i.object_type) && ((GroupedActivities) i.getObject()).story != null) {
                    ActivityFeedBase.openStory(holder11.itemView.getContext(), ((GroupedActivities) i.getObject()).story.id);
                } else {
                    ActivityFeedBase.openStory(holder11.itemView.getContext(), i.id);
                }
                break;
            }
            case 20: {
                RecommendedWinesAdapter this$0_3_2 = (RecommendedWinesAdapter) target;
                Vintage recommendedWineClicked = (Vintage) argument;
                FragmentActivity activity_3 = this$0_3_2.activity;
                // The clicked wine is both the vintage to open and the one highlighted, and the
                // section name is reported as the source.
                ShareRequest shareRequest_2 = new ShareRequest(activity_3);
                shareRequest_2.vintageId = recommendedWineClicked.getId();
                shareRequest_2.highlightedVintageId = recommendedWineClicked.getId();
                shareRequest_2.source = this$0_3_2.section.name;
                shareRequest_2.start();
                break;
            }
            case 21: {
                ListItemFragment this$0_12 = (ListItemFragment) target;
                RecyclerView.ViewHolder holder13 = (UserProfilePresenter) argument;
                // Header rows come before the vintages, so the header count is subtracted: adapter
                // position 3 with 1 header reads vintage 2. When getVintage returns null, only the
                // band interaction below is recorded.
                int position_2 = holder13.getAdapterPosition() - this$0_12.getHeaderCount();
                Vintage vintage = this$0_12.getVintage(position_2);
                if (vintage != null) {
                    CheckoutPriceBackend price2 = null;
                    // A preset checkoutPrice always wins. Only without one is this vintage's price
                    // looked up in prices and copied into a CheckoutPriceBackend.
                    if (this$0_12.checkoutPrice == null) {
                        LongSparseArray<PriceAvailabilityResponse.Price> lh = this$0_12.prices;
                        if (lh != null && lh.containsKey(vintage.getId())) {
                            PriceAvailabilityResponse.Price price = this$0_12.prices.get(vintage.getId(), null);
                            if (price != null) {
                                price2 = new CheckoutPriceBackend();
                                price2.id = price.id;
                                price2.amount = price.amount;
                                // Currency.getInstance takes an ISO 4217 code. An unknown code
                                // throws IllegalArgumentException and a null one throws
                                // NullPointerException, neither of which is caught here.
                                price2.currency = java.util.Currency.getInstance(price.currency);
                            }
                        }
                    }
                    TrackingEvents.TrackingEvent.PRICE_TAPPED.track(this$0_12.band, this$0_12.bandPosition);
                    FragmentActivity activity_2 = this$0_12.activity;
                    ShareRequest shareRequest = new ShareRequest(activity_2);
                    shareRequest.price = this$0_12.checkoutPrice != null ? this$0_12.checkoutPrice : price2;
                    shareRequest.vintageId = vintage.getId();
                    shareRequest.highlightedVintageId = vintage.getId();
                    shareRequest.merchantId = this$0_12.merchantId;
                    shareRequest.searchContext = this$0_12.searchContext;
                    // The source is the explicit source when set, else "Merchant Storefront" when
                    // a merchant id is present, else "WE results".
                    shareRequest.source = this$0_12.source != null ? this$0_12.source : shareRequest.merchantId != null ? "Merchant Storefront" : "WE results";
                    shareRequest.band = this$0_12.band;
                    shareRequest.start();
                }
                // Recorded for any band, even when no vintage was found at the tapped position.
                if (this$0_12.band != null) {
                    WineBandInteractionTracker.recordInteraction(this$0_12.band);
                }
                break;
            }
            case 22: {
                PreferenceItemAdapter this$0_14 = (PreferenceItemAdapter) target;
                UserWinePreferenceBasicBackend userWinePreferenceBackend = (UserWinePreferenceBackend) argument;
                TrackingEvents.TrackingEvent.PREFERENCE_LIST_ITEM_TAPPED.track(this$0_14.type, this$0_14.provider);
                Intent intent_search = new Intent();
                intent_search.setClassName(this$0_14.context, "com.soltator.activities.ExploreResultsActivity");
                // The preference's type picks the extra: a style, grape or region id goes in as a
                // one-item list under styles, grapes or regions. Any other type opens the results
                // screen with no such filter.
                if (ObjectTypeId.STYLE.equals(userWinePreferenceBackend.objectTypeId)) {
                    ArrayList<Long> ids = new ArrayList<>();
                    ids.add(userWinePreferenceBackend.objectId);
                    intent_search.putExtra("styles", ids);
                } else if (ObjectTypeId.GRAPE.equals(userWinePreferenceBackend.objectTypeId)) {
                    ArrayList<Long> ids = new ArrayList<>();
                    ids.add(userWinePreferenceBackend.objectId);
                    intent_search.putExtra("grapes", ids);
                } else if (ObjectTypeId.REGION.equals(userWinePreferenceBackend.objectTypeId)) {
                    ArrayList<Long> ids = new ArrayList<>();
                    ids.add(userWinePreferenceBackend.objectId);
                    intent_search.putExtra("regions", ids);
                }
                Float priceMin_topPlaces = null;
                Float priceMax_topPlaces = null;

                // Uses the stored price range and falls back to its defaults when either bound is
                // 0. For example, a range of 0 to 50 with defaults 10 to 40 sends 10 and 40.
                PriceRange priceRange = PriceRangeStore.getPriceRange(true);
                if (priceRange != null) {
                    priceMin_topPlaces = priceRange.price_range.minimum;
                    priceMax_topPlaces = priceRange.price_range.maximum;
                    if (priceMin_topPlaces == 0 || priceMax_topPlaces == 0) {
                        priceMin_topPlaces = priceRange.defaults.minimum;
                        priceMax_topPlaces = priceRange.defaults.maximum;
                    }
                }
                Float[] priceRangeFloats = new Float[]{priceMin_topPlaces, priceMax_topPlaces};
                // Both price extras are added together or not at all. Without a stored range, the
                // search opens with no price bounds.
                if (priceRangeFloats[0] != null && priceRangeFloats[1] != null) {
                    intent_search.putExtra("price_min", priceRangeFloats[0]);
                    intent_search.putExtra("price_max", priceRangeFloats[1]);
                }
                Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", this$0_14.type, "Action", "Open search");
                // The results screen is started by class name string on the adapter's context, so
                // the target is resolved at run time, not checked when compiling.
                this$0_14.context.startActivity(intent_search);
                break;
            }
            case 23: {
                ShoppingCartsAdapter this$0_24 = (ShoppingCartsAdapter) target;
                RecyclerView.ViewHolder scannedHolder = (ShoppingCartsAdapter.CartViewHolder) argument;
                int cartPosition = scannedHolder.getAdapterPosition();
                // A negative position (RecyclerView.NO_POSITION) means the holder is no longer
                // bound, so the tap is dropped before carts is indexed.
                if (cartPosition < 0) {
                    break;
                }
                CartBackend cart = this$0_24.carts.get(cartPosition);

                // Null cart entries in the list are skipped rather than opened.
                if (cart != null) {
                    CartLauncher.openCart(this$0_24.context, cart);
                }
                break;
            }
            case 24: {
                RecyclerView.ViewHolder a_2Holder = (ExploreFiltersAdapter.ViewHolder) target;
                ExploreFiltersAdapter this$0_25 = (ExploreFiltersAdapter) argument;
                // Unbound holders are ignored. Otherwise the tapped item's class picks exactly one
                // filter type for a fresh explore search, which carries none of the current
                // filters. Items of any other class do nothing.
                if (a_2Holder.getBindingAdapterPosition() >= 0) {
                    Object typeName = this$0_25.state.items.get(a_2Holder.getBindingAdapterPosition());
                    if (typeName instanceof com.soltator.databasemanager.vivinomodels.WineType) {
                        ArrayList<WineType> types = new ArrayList<>();
                        // The database WineType entity is mapped to the WineType enum used by
                        // ExploreSearchIntent through its int id.
                        types.add(WineType.get(((com.soltator.databasemanager.vivinomodels.WineType) typeName).getId().intValue()));
                        // Each branch tracks the tap with its position and a type label before
                        // launching, so the event is sent even if the launch fails afterwards.
                        this$0_25.trackClick(a_2Holder.getBindingAdapterPosition(), "type");
                        ExploreSearchIntent intent_search_topPlaces = new ExploreSearchIntent(view.getContext());
                        intent_search_topPlaces.wineTypes = types;
                        intent_search_topPlaces.launch();
                    } else if (typeName instanceof Grape) {
                        ArrayList<Long> grapes = new ArrayList<>();
                        grapes.add(((Grape) typeName).getId());
                        this$0_25.trackClick(a_2Holder.getBindingAdapterPosition(), "grape");
                        ExploreSearchIntent intent_search_topPlaces = new ExploreSearchIntent(view.getContext());
                        intent_search_topPlaces.grapeIds = grapes;
                        intent_search_topPlaces.launch();
                    } else if (typeName instanceof WineStyle) {
                        ArrayList<Long> styles = new ArrayList<>();
                        styles.add(((WineStyle) typeName).getId());
                        this$0_25.trackClick(a_2Holder.getBindingAdapterPosition(), "wine_style");
                        ExploreSearchIntent intent_search_topPlaces = new ExploreSearchIntent(view.getContext());
                        intent_search_topPlaces.styleIds = styles;
                        intent_search_topPlaces.launch();
                    } else if (typeName instanceof Country) {
                        ArrayList<String> countries = new ArrayList<>();
                        countries.add(((Country) typeName).getCode());
                        this$0_25.trackClick(a_2Holder.getBindingAdapterPosition(), "country");
                        ExploreSearchIntent intent_search_topPlaces = new ExploreSearchIntent(view.getContext());
                        intent_search_topPlaces.countries = countries;
                        intent_search_topPlaces.launch();
                    } else if (typeName instanceof Region) {
                        ArrayList<Long> regions = new ArrayList<>();
                        regions.add(((Region) typeName).getId());
                        this$0_25.trackClick(a_2Holder.getBindingAdapterPosition(), "region");
                        ExploreSearchIntent intent_search_topPlaces = new ExploreSearchIntent(view.getContext());
                        intent_search_topPlaces.regionIds = regions;
                        intent_search_topPlaces.launch();
                    }
                }
                break;
            }
            case 25:
                // Opening the link string is handled by EditorialShowCaseView, which also receives
                // the tapped view.
                EditorialShowCaseView.openLink(
                        (EditorialShowCaseView) target,
                        (String) argument,
                        view);
                break;
            case 26: {
                ExploreShowViewHolder this$0_C = (ExploreShowViewHolder) target;
                ExploreShowDetail exploreShow = (ExploreShowDetail) argument;
                Intent intent_search_topPlaces = new Intent();
                intent_search_topPlaces.setClassName(this$0_C.context, "com.soltator.activities.ExploreResultsActivity");
                // The show's url is parsed and set as the intent's data, so the results screen
                // receives it as a URI rather than as an extra.
                intent_search_topPlaces.setData(Uri.parse(exploreShow.url));
                this$0_C.context.startActivity(intent_search_topPlaces);
                break;
            }
            case 27: {
                NextChallengeHintBand band_l_2 = (NextChallengeHintBand) target;
                Chapter chapter_l_2 = (Chapter) argument;
                // Tracks the hint tap with the adventure and the current chapter, then posts a
                // ChapterHintEvent on the default EventBus carrying the current chapter, the
                // hinted chapter and the adventure. Subscribers decide what happens next.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.ADVENTURE_CHAPTER_ACTION, "action", "next_chapter_hint", "adventure_id", band_l_2.adventureId, "chapter_id", band_l_2.currentChapter.id);
                EventBus.getDefault().post(new ChapterHintEvent(band_l_2.currentChapter.id, chapter_l_2.id, band_l_2.adventureId));
                break;
            }
            case 28: {
                ReviewViewHolder this$0_r_2 = (ReviewViewHolder) target;
                Review review = (Review) argument;
                // Tracking runs inside try so an analytics exception is only logged and the
                // translation screen still opens.
                try {
                    if (this$0_r_2.activity instanceof VintageDetailsActivity) {
                        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_TRANSLATE, "Wine - Button - Translate");
                    } else {
                        Analytics.getInstance().track(Analytics.AnalyticsEvent.REVIEW_BUTTON_TRANSLATE, "Reviews - Button - Translate");
                    }
                } catch (Exception e) {
                    Log.e("ReviewItemViewHolder", "Exception : ", e);
                }

                // The anchor passed on is the view's horizontal centre shifted left by its left
                // padding, the view's top in window coordinates, and its height plus top padding.
                // With x = 100, left padding 8 and width 40, the left anchor is 100 - 8 + 40 / 2 =
                // 112.
                int[] view_r_2Coordinates = new int[2];
                view.getLocationInWindow(view_r_2Coordinates);
                int widthPaddingOffset = view.getPaddingLeft();
                int anchorLeftPosition = view_r_2Coordinates[0] - widthPaddingOffset;
                Intent translationIntent = new Intent(this$0_r_2.activity, TranslationActivity.class);

                // The note and its language are sent as the text to translate and its source
                // language.
                translationIntent.putExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE", review.getNote());
                translationIntent.putExtra("BUNDLE_KEY_FROM", review.getLanguage());
                translationIntent.putExtra("BUNDLE_KEY_ANCHOR_LEFT", anchorLeftPosition + view.getWidth() / 2);
                translationIntent.putExtra("BUNDLE_KEY_ANCHOR_TOP", view_r_2Coordinates[1]);
                translationIntent.putExtra("BUNDLE_KEY_ANCHOR_HEIGHT", view.getHeight() + view.getPaddingTop());

                this$0_r_2.activity.startActivity(translationIntent);
                break;
            }
            default: {
                // Every id outside 0 to 28 ends up here, so such listeners must carry a
                // ReviewOptionsDialog and a Review or null. The listener gets null, true, whether
                // a review was passed, and true, and then the dialog closes.
                ReviewOptionsDialog this$0_d_2 = (ReviewOptionsDialog) target;
                Review review_d_2 = (Review) argument;
                this$0_d_2.listener.onReviewSelected(null, true, review_d_2 != null, true);
                this$0_d_2.dismiss();
            }
        }
    }
}
