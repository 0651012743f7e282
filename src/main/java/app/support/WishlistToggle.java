/*
 * Adds or removes a vintage from the current user's wishlist in the local database, then queues a
 * worker to sync that change. Each constructor finds the user's UserVintage rows for the vintage
 * and sets or clears wishlisted_at on all of them. When adding a vintage the user has no row for,
 * the first constructor also creates a row linked to a label scan. syncWishlist comes after
 * construction: it reads userVintage, picks the add or remove worker from its wishlisted_at, and
 * returns its local id.
 */
package app.support;

import com.facebook.FacebookSdk;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.AddToWishlistWorker;
import com.soltator.workers.RemoveFromWishlistWorker;

import java.util.Date;
import java.util.List;

import app.wine.helpers.AppHelpers;
import database.DatabaseHelper;
import org.greenrobot.eventbus.EventBus;
import events.UserVintageCreatedEvent;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import reporting.ErrorReporter;

public final class WishlistToggle{
    public UserVintage userVintage;

    /**
     * @param vintage contains wine and vintage-id
     */
    public WishlistToggle(Vintage vintage, Long localLabelId, boolean addToWishlist) {
        QueryBuilder<UserVintage> uvBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();

        WhereCondition.PropertyCondition userCondition = (WhereCondition.PropertyCondition) UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId());
        WhereCondition[] vintageConditions = {
                UserVintageDao.Properties.Vintage_id.eq(vintage.getId())
        };
        uvBuilder.where(userCondition, vintageConditions);

        // Every matching row is updated, not just one, so duplicate rows stay in step; the first
        // row becomes userVintage.
        List<UserVintage> userVintages = uvBuilder.list();
        if (!userVintages.isEmpty()){
            for (UserVintage uv: userVintages) {
                uv.setWishlisted_at(addToWishlist?new Date():null);
                uv.update();
            }

            userVintage = userVintages.get(0);
        }

        // Removing a vintage that has no row leaves userVintage null, and nothing is created.
        if (addToWishlist && userVintage == null){
            userVintage = new UserVintage();
            userVintage.setUser_id(CoreApplication.getUserId());
            userVintage.setVintage_id(vintage.getId());
            userVintage.setCreated_at(new Date());
            userVintage.setWishlisted_at(new Date());

            try {
                LabelScan scan;
                if (localLabelId != null) {
                    ErrorReporter.getInstance().setCustomKey(localLabelId, "localLabelId");
                    // An existing local label id reuses or creates that scan; without one, a scan
                    // is made for the vintage, so each new row gets a label link.
                    scan = AppHelpers.getOrCreateScan(localLabelId);
                } else {
                    scan = AppHelpers.createScanForVintage(vintage);
                }
                userVintage.setLocal_label_id(scan.getLocal_id());
                ErrorReporter.getInstance().setCustomKey(scan.getLocal_id(), "local label id");

                DatabaseHelper.getUserVintageDao().insert(userVintage);

                // The event is posted only after the insert succeeds, and carries the new row's
                // local id.
                EventBus.getDefault().post(new UserVintageCreatedEvent(userVintage.getLocal_id()));

            } catch (Exception e) {
                // Any failure is reported and swallowed; userVintage stays set even though it may
                // not have been inserted.
                ErrorReporter.getInstance().report(e);
            }
        }
    }

    /**
     * @param userVintage containing wine and vintage-id
     */
    public WishlistToggle(UserVintage userVintage){
        this.userVintage = userVintage;

        // The toggle direction comes from the passed object, read before the query: a null date
        // sets every matching row to now, and any date clears them all.
        Date wishlisted_at = userVintage.getWishlisted_at();

        QueryBuilder<UserVintage> uvBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();

        WhereCondition.PropertyCondition userCondition = (WhereCondition.PropertyCondition) UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId());
        WhereCondition[] vintageConditions = {
                UserVintageDao.Properties.Vintage_id.eq(this.userVintage.getVintage_id())
        };
        uvBuilder.where(userCondition, vintageConditions);

        List<UserVintage> userVintages = uvBuilder.list();
        if (!userVintages.isEmpty()){
            for (UserVintage uv: userVintages) {
                uv.setWishlisted_at(wishlisted_at == null ? new Date() : null);
                uv.update();
            }
        }
    }

    public final long syncWishlist(){
        if (userVintage.getWishlisted_at() != null) {
            // Queues the add worker when a wishlist date is set and the remove worker otherwise;
            // the local rows are already updated before this is called.
            AddToWishlistWorker.enqueueAddToWishlist(FacebookSdk.getApplicationContext(), userVintage);
        } else {
            // remove from wishlist then
            RemoveFromWishlistWorker.enqueueRemoveFromWishlist(FacebookSdk.getApplicationContext(), userVintage);
        }

        return userVintage.getLocal_id();
    }

}
