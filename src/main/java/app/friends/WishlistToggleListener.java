/*
 * Reacts to the wishlist switch on a vintage screen. Turning the switch on syncs a wishlist entry
 * for the vintage, tagged with the fragment's origin, and logs an analytics event. Turning it off
 * looks in the local database for the current user's wishlisted record of this vintage and passes
 * it to WishlistToggle. When no such record is found, it falls back to the user vintage given at
 * construction.
 */
package app.friends;

import android.widget.CompoundButton;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.VintageBaseFragment;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;
import database.DatabaseHelper;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.support.WishlistToggle;
import com.soltator.CoreApplication;

public final class WishlistToggleListener
    implements CompoundButton.OnCheckedChangeListener
{
    public WishlistToggleListener(VintageBaseFragment fragment,
                                  Vintage vintage,
                                  UserVintage userVintage)
    {
        this.fragment = fragment;
        this.vintage = vintage;
        this.userVintage = userVintage;
    }


    public final Vintage vintage;
    public final UserVintage userVintage;

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean adding)
    {
        final VintageBaseFragment fragment1 = this.fragment;
        final Vintage vintage1 = this.vintage;
        UserVintage localUserVintage = userVintage;

        // adding is the switch's new checked state.
        if(adding)
        {
            new WishlistToggle(vintage1, fragment1.state.origin, true).
                syncWishlist();

            Analytics.getInstance().
                track(AnalyticsEvent.WINE_BUTTON_ADD_TO_WISHLIST);
        }
        else
        {
            // Counts the current user's rows for this vintage that have a wishlisted time.
            QueryBuilder<UserVintage> builder =
                DatabaseHelper.getUserVintageDao().queryBuilder();
            builder.where(
                UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                UserVintageDao.Properties.Vintage_id.eq(vintage1.getId()),
                UserVintageDao.Properties.Wishlisted_at.isNotNull());

            long count = builder.count();
            // The stored user vintage is replaced only when a matching row exists. With a count of
            // 0, the one from the constructor is used, and if that is null nothing is synced.
            if (count > 0)
            {
                final QueryBuilder<UserVintage> userVintageQueryBuilder =
                    DatabaseHelper.getUserVintageDao().
                        queryBuilder();
                // These are the same conditions as in the count query; the user id condition is
                // passed separately as the first argument to where.
                final WhereCondition[] whereConds = {
                    UserVintageDao.Properties.Vintage_id.eq(vintage1.getId()),
                    UserVintageDao.Properties.Wishlisted_at.isNotNull(),
                };
                userVintageQueryBuilder.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                    whereConds);

                // limit(1) stops greenDAO's unique from throwing when several rows match, so the
                // first row found is used.
                userVintageQueryBuilder.limit(1);
                localUserVintage =  userVintageQueryBuilder.unique();
            }

            if(localUserVintage != null) {
                new WishlistToggle(localUserVintage).syncWishlist();
            }
        }
    }

    public final VintageBaseFragment fragment;
}
