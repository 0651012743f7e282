package com.stripe.android.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.fragments.FilterSpecialFragment;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.activities.StyleDetailActivity;

import java.util.List;

import app.binder.BinderElementAdapter;
import app.binders.CurrentUserReviewAdapter;
import app.binders.LogAdapter;
import app.binders.SummaryTabsBinder;
import app.market.OrderHistoryAdapter;
import app.market.UserVintageAdapter;
import app.rating.RatingLauncher;
import app.support.WishlistToggle;
import database.DatabaseHelper;
import dalrorel.BinderElement;

/**
 * Click listener of list rows; the kind says which row it serves and what the two values are.
 * Kind 8: a row of an element list (values: the BinderElementAdapter and the row's holder).
 * Kind 10: the edit link of the user's own review (the CurrentUserReviewAdapter and the Review).
 * Kind 13: the trash action of the "wishlisted" log row (the UserVintage and the Vintage).
 * Kind 14: the "wishlisted other vintages" log row (the LogAdapter and those UserVintages).
 * Kind 15: the facts tab chip (the SummaryTabsBinder and its holder).
 * Kind 20: a WSA year chip (values: the year adapter and the chip's holder).
 * Kind 24: the style's country rank box (the StyleDetailActivity and the WineStyle).
 * Kind 25: an order's merchant logo or name (the OrderHistoryAdapter and the PurchaseOrder).
 * Kind 26: a user vintage tile (the UserVintageAdapter and the tile's holder).
 */
public final class g_2 implements View.OnClickListener {
    public final int a;
    public final Object b;
    public final Object c;

    public g_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public void onClick(View view) {
        switch (a) {
            case 8: {
                // A click selects or unselects the row's element, while the list is enabled.
                BinderElementAdapter adapter = (BinderElementAdapter) b;
                int position = ((RecyclerView.ViewHolder) c).getBindingAdapterPosition();
                if (!adapter.enabled || position == RecyclerView.NO_POSITION) {
                    return;
                }
                BinderElement element = adapter.displayItems.get(position);
                element.selected = !element.selected;
                adapter.refresh();
                return;
            }
            case 10: {
                // The review opens in the rating screen to be edited, on the user's entry that
                // holds it.
                CurrentUserReviewAdapter adapter = (CurrentUserReviewAdapter) b;
                Review review = (Review) c;
                UserVintage userVintage = DatabaseHelper.getUserVintageDao().queryBuilder()
                        .where(UserVintageDao.Properties.Local_review_id.eq(review.getLocal_id()))
                        .limit(1).unique();
                RatingLauncher.launch(adapter.activity, userVintage, adapter.vintage, review.getRating(), null, null, false);
                return;
            }
            case 13: {
                // Takes the vintage off the wishlist; with no stored entry there is nothing to sync.
                WishlistToggle toggle = new WishlistToggle((Vintage) c, null, false);
                if (toggle.userVintage != null) {
                    toggle.syncWishlist();
                }
                return;
            }
            case 14: {
                // Opens the wine page of the first of the other wishlisted vintages.
                LogAdapter logAdapter = (LogAdapter) b;
                UserVintage userVintage = ((List<UserVintage>) c).get(0);
                Intent intent = new Intent(logAdapter.activity, VintageDetailsActivity.class);
                intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                logAdapter.activity.startActivity(intent);
                return;
            }
            case 15:
                ((SummaryTabsBinder) b).selectFactsTab((SummaryTabsBinder.SummaryHolder) c);
                return;
            case 20: {
                FilterSpecialFragment.YearAdapter adapter = (FilterSpecialFragment.YearAdapter) b;
                int position = ((FilterSpecialFragment.YearViewHolder) c).getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Position 0 is the "all winners" chip, which clears the year.
                adapter.setSelectedYear(position == 0 ? null : adapter.years.get(position - 1));
                return;
            }
            case 24: {
                // Opens the style ranking for this style's name with the "country" scope.
                StyleDetailActivity activity = (StyleDetailActivity) b;
                activity.openWineStyleRank(activity.userWineStyle.ratings_count, ((WineStyle) c).getName(), "country");
                return;
            }
            case 25: {
                // Opens the explore results of the order's merchant.
                OrderHistoryAdapter adapter = (OrderHistoryAdapter) b;
                Intent intent = new Intent();
                intent.setClassName(adapter.activity.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
                intent.putExtra("merchant_id", ((PurchaseOrder) c).merchant.id);
                adapter.activity.startActivity(intent);
                return;
            }
            case 26: {
                UserVintageAdapter adapter = (UserVintageAdapter) b;
                int position = ((UserVintageAdapter.VintageViewHolder) c).getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Opens the wine page of the tapped entry.
                Intent intent = new Intent(adapter.activity, VintageDetailsActivity.class);
                intent.putExtra("LOCAL_USER_VINTAGE_ID", adapter.vintages.get(position).getLocal_id());
                adapter.activity.startActivity(intent);
                return;
            }
            default:
                return;
        }
    }
}
