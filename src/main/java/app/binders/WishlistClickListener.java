/*
 * Toggles the wishlist state of the vintage shown by the loader when the wishlist button is
 * clicked. A checked button means removal: the local database is searched for this user's
 * wishlisted row for the vintage, and that row, or else the loader's own user vintage, is synced
 * through WishlistToggle. An unchecked button means a new wishlist entry is added. Both paths set
 * the button's checked state and label themselves, then track the action as Add or Remove.
 */
package app.binders;

import android.view.View;

import analytics.Analytics;
import database.DatabaseHelper;
import app.support.WishlistToggle;
import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import soltator.web.app.R;

public final class WishlistClickListener extends SingleClickListener {
  public final VintageDetailsLoader owner;
  public final VintageDetailsLoader.VintageViewHolder holder;

  public WishlistClickListener(VintageDetailsLoader owner, VintageDetailsLoader.VintageViewHolder holder) {
    // 500 ms is passed to the single-click base class.
    super(500L);
    this.owner = owner;
    this.holder = holder;
  }

  @Override public final void onSingleClick(View view) {
    int added;

    if (this.holder.wishlistButton.isChecked()) {
      // Fallback used when the database holds no wishlisted row for this user and vintage.
      UserVintage userVintage = owner.userVintage;

      QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
      Property userId = UserVintageDao.Properties.User_id;
      // Matches rows for the current user and this vintage that have a non-null wishlisted time.
      WhereCondition.PropertyCondition userCondition = (WhereCondition.PropertyCondition) userId.eq(CoreApplication.getUserId());
      WhereCondition[] conditions = new WhereCondition[2];
      Property vintageId = UserVintageDao.Properties.Vintage_id;
      conditions[0] = vintageId.eq(owner.vintageId.getId());
      Property wishlistedAt = UserVintageDao.Properties.Wishlisted_at;
      conditions[1] = wishlistedAt.isNotNull();
      queryBuilder.where(userCondition, conditions);

      // The query is rebuilt with the same conditions plus limit 1, so unique() gets at most one
      // row even if several match.
      if (queryBuilder.count() > 0L) {
        queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
        userCondition = (WhereCondition.PropertyCondition) userId.eq(CoreApplication.getUserId());
        conditions = new WhereCondition[] {
            vintageId.eq(owner.vintageId.getId()),
            wishlistedAt.isNotNull()
        };
        queryBuilder.where(userCondition, conditions);
        queryBuilder.limit(1);
        userVintage = (UserVintage) queryBuilder.unique();
      }

      // When neither the database nor the loader has a row, nothing is synced, yet the button
      // still shows as removed.
      if (userVintage != null) {
        new WishlistToggle(userVintage).syncWishlist();
      }

      this.holder.wishlistButton.setChecked(false);
      this.holder.wishlistButton.setText(R.string.wishlist);
      added = 0;
    }
    else {
      // The add path passes true to WishlistToggle, while the removal path uses the
      // single-argument constructor.
      new WishlistToggle(owner.vintageId, owner.vintage, true).syncWishlist();
      this.holder.wishlistButton.setChecked(true);
      this.holder.wishlistButton.setText(R.string.wish_listed);
      added = 1;
    }

    Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_ADD_TO_WISHLIST, "Action", added != 0 ? "Add" : "Remove");
  }
}
