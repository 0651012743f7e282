/*
 * Handles a wishlist checkbox for two screens, with kind choosing how the three Object fields are
 * cast. Kind 0 serves an image page: checking syncs a new wishlist toggle for the vintage, while
 * unchecking finds the signed-in user's wishlisted row in the local database and syncs its
 * removal. Any other kind serves a feed card and reacts only to user presses. On check it tracks
 * analytics and queues a background add worker. On uncheck it queues a remove worker for the
 * user's own row.
 */
package app.callbacks4;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.soltator.activities.ShowImageActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.AddToWishlistWorker;
import com.soltator.workers.RemoveFromWishlistWorker;

import analytics.Analytics;
import database.DatabaseHelper;
import app.feed.VintageActions;
import app.feed.VintageActions.VintageActionHolder;
import app.support.WishlistToggle;
import com.soltator.CoreApplication;
import org.greenrobot.greendao.query.WhereCondition;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 selects the image-page branch and every other value the feed-card branch, so the three
     * Object fields must hold the types that branch casts to.
     */
    public final int kind;
    public final Object vintage;
    public final Object listener;
    public final Object view;

    public CheckedChangeHandler(int kind, Object vintage, Object listener, Object view) {
        this.kind = kind;
        this.vintage = vintage;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                Vintage vintage = (Vintage) this.vintage;
                ShowImageActivity.ImagePage imagePage = (ShowImageActivity.ImagePage) this.listener;
                // This constructor-supplied row is the fallback used when the query below finds
                // nothing.
                UserVintage userVintage = (UserVintage) this.view;
                if (isChecked) {
                    new WishlistToggle(vintage, imagePage.origin, true).syncWishlist();
                    return;
                }
                org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
                org.greenrobot.greendao.Property property = UserVintageDao.Properties.User_id;
                org.greenrobot.greendao.Property condition = UserVintageDao.Properties.Vintage_id;
                // Matches rows for the signed-in user and this vintage whose Wishlisted_at is not
                // null.
                queryBuilder.where(property.eq(CoreApplication.getUserId()), new org.greenrobot.greendao.query.WhereCondition[]{condition.eq(vintage.getId()), UserVintageDao.Properties.Wishlisted_at.isNotNull()});
                if (queryBuilder.count() > 0) {
                    org.greenrobot.greendao.query.QueryBuilder uniqueQueryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
                    org.greenrobot.greendao.Property property2 = UserVintageDao.Properties.User_id;
                    org.greenrobot.greendao.Property condition2 = UserVintageDao.Properties.Vintage_id;
                    uniqueQueryBuilder.where(property2.eq(CoreApplication.getUserId()), new org.greenrobot.greendao.query.WhereCondition[]{condition2.eq(vintage.getId()), UserVintageDao.Properties.Wishlisted_at.isNotNull()});
                    // The count is checked first, and limit(1) keeps unique() to a single row even
                    // when several match.
                    uniqueQueryBuilder.limit(1);
                    userVintage = (UserVintage) uniqueQueryBuilder.unique();
                }
                if (userVintage != null) {
                    new WishlistToggle(userVintage).syncWishlist();
                    return;
                }
                return;
            default:
                VintageActions vintageActions = (VintageActions) this.vintage;
                VintageActionHolder vintageActionHolder = (VintageActionHolder) this.listener;
                View view = (View) this.view;
                vintageActions.getClass();
                // Programmatic setChecked calls leave isPressed false, so only a change made by a
                // touch reaches analytics and the workers.
                if (compoundButton.isPressed()) {
                    UserVintage selectedVintage = vintageActions.getUserVintage(vintageActionHolder);
                    if (isChecked) {
                        Analytics.getInstance().track(Analytics.AnalyticsEvent.HOME_ACTIVATIONS_WISHLISTED);
                        if (selectedVintage != null) {
                            AddToWishlistWorker.enqueueAddToWishlist(view.getContext(), selectedVintage);
                            return;
                        }
                        return;
                    }
                    // Removal uses the user's own row looked up by the local vintage id, not the
                    // selected row; if either is missing, only a warning is logged.
                    UserVintage ownUserVintage = selectedVintage != null ? VintageActions.findOwnUserVintage(selectedVintage.getLocal_vintage().getId()) : null;
                    if (ownUserVintage != null) {
                        RemoveFromWishlistWorker.enqueueRemoveFromWishlist(view.getContext(), ownUserVintage);
                        return;
                    }
                    Log.w("r", "ownUserVintage is null");
                    return;
                }
                return;
        }
    }
}
