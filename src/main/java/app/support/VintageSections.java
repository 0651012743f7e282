/*
 * Adds the log sections for one vintage to a VintageLogAdapter, using the user vintage's own
 * fields and counts queried from the local greenDAO database for the current user id.
 * addVintageSections first adds sections based on fields, then entries driven by counts, and last
 * the reviews. The three private queries count a vintage once however many user-vintage rows point
 * to it, by removing duplicate vintage ids. With a null vintage every count is 0 and reviews are
 * skipped, while a null user vintage still reaches addWishlistInfo, addCellarHistory and
 * addNoneLeftInfo.
 */
package app.support;

import android.text.TextUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.binders.LogAdapter;
import app.binders.SectionClickListener;
import app.binders.LogEntry;
import app.binders.VintageLogAdapter;
import database.DatabaseHelper;
import app.reviews.ReviewHelper;
import org.greenrobot.greendao.query.WhereCondition;
import soltator.web.app.R;

public final class VintageSections {

    /**
     * Counts the current user's rows for this very vintage with no removal of duplicates, so two
     * user vintages of one vintage give 2; a null vintage gives 0.
     */
    public static int countUserVintagesOfVintage (Vintage vintage) {
        if (vintage == null) return 0;
        org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getUserVintageDao().queryBuilder();
        org.greenrobot.greendao.query.WhereCondition.PropertyCondition userCondition = (WhereCondition.PropertyCondition) UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId());
        org.greenrobot.greendao.query.WhereCondition[] moreConditions = {UserVintageDao.Properties.Vintage_id.eq(vintage.getId())};
        // greenDAO joins the conditions with AND: the right user and the right vintage.
        qb.where(userCondition, moreConditions);
        return (int) qb.count();
    }

    /**
     * For a given vintage, add all sections that you can find for that vintage.
     *
     * @param userVintage
     *         the user vintage whose sections we are adding
     * @param vintage
     *         the vintage whose sections we are adding
     * @param adapter
     *         the adapter to add the sections to
     * @param includeWishlist
     *         whether to add the drinking window section
     */
    public static void addVintageSections (UserVintage userVintage, Vintage vintage, VintageLogAdapter
            adapter, boolean
    includeWishlist) {
        // Sections built from the user vintage's own fields need a non-null user vintage, and each
        // one also needs its own field to be set.
        if (userVintage != null) {
            if (userVintage.getPrice_id() != null) {
                adapter.addPriceInfo(userVintage);
            }

            // add place to section
            if (userVintage.getPlace() != null) {
                adapter.addPlace(userVintage);
            }

            if (!TextUtils.isEmpty(userVintage.getPersonal_note())) {
                adapter.addPersonalNote(userVintage);
            }
            if (includeWishlist) {
                if (userVintage.getDrinkingWindow() != null) {
                    adapter.addDrinkingWindow(userVintage);
                }
            }
        }
        // These three run even when userVintage or vintage is null, so the adapter methods can
        // receive nulls.
        adapter.addWishlistInfo(userVintage, vintage);
        adapter.addCellarHistory(userVintage, vintage);
        adapter.addNoneLeftInfo(userVintage);

        // Inserted at index 0; the same-wine entry added later also goes to index 0, so when both
        // exist it comes first and this one follows.
        int numOtherWines = countOtherWinesFromWineryYouOwn(vintage);
        if (numOtherWines > 0) {
            LogAdapter logAdapter = adapter.logAdapter;
            String text = logAdapter.activity.getResources()
                    .getQuantityString(R.plurals.x_other_wines_from_this_winery, numOtherWines, Integer.valueOf(numOtherWines));
            SectionClickListener listener = new SectionClickListener(logAdapter, vintage, 0);
            logAdapter.entries.add(0, new LogEntry(8, R.drawable.ic_bottles_16dp, text, listener, null, null, null));
        }
        int numOtherUserVintages = countUserVintagesOfVintage(vintage);
        // Passes the raw row count from countUserVintagesOfVintage, with no removal of duplicates.
        if (numOtherUserVintages > 0) {
            adapter.addOtherUsersInfo(vintage, numOtherUserVintages);
        }
        List<UserVintage> wishlistedVintages = countOtherUserVintagesYouWishlisted(vintage);
        // With more than one vintage the text shows the count; with exactly one it shows that
        // vintage's year from its local vintage.
        if (wishlistedVintages.size() > 0) {
            LogAdapter logAdapter = adapter.logAdapter;
            String text = wishlistedVintages.size() > 1
                    ? logAdapter.activity.getString(R.string.wishlisted_x_other_vintages, Integer.valueOf(wishlistedVintages.size()))
                    : logAdapter.activity.getString(R.string.wishlisted_the_x_vintage,
                    wishlistedVintages.get(0).getLocal_vintage().getYear());
            com.stripe.android.view.g_2 listener = new com.stripe.android.view.g_2(14, logAdapter, wishlistedVintages);
            // Appended at the end, unlike the two entries that are inserted at index 0.
            logAdapter.entries.add(new LogEntry(10, R.drawable.ic_wishlist_16dp, text, listener, null, null, null));
        }
        int numOtherVintages = countOtherUserVintagesSameWine(vintage);
        if (numOtherVintages > 0) {
            LogAdapter logAdapter = adapter.logAdapter;
            String text = logAdapter.activity.getResources()
                    .getQuantityString(R.plurals.x_other_vintage_in_my_wines, numOtherVintages, Integer.valueOf(numOtherVintages));
            com.stripe.android.view.a_2 listener = new com.stripe.android.view.a_2(14, logAdapter, vintage);
            logAdapter.entries.add(0, new LogEntry(9, R.drawable.ic_bottles_16dp, text, listener, null, null, null));
        }

        if (vintage != null) {
            // Reviews for the vintage's wine by the current user; setReviews is called only when
            // there are some.
            List<Review> reviews = ReviewHelper.getReviewsForWine(vintage.getWine_id(), CoreApplication.getUserId(), null);
            if (!reviews.isEmpty()) {
                adapter.setReviews(reviews);
            }
        }
    }
    /**
     * Counts the distinct vintages of other wines from the same winery that the current user
     * holds; returns 0 when the vintage, its local wine or that wine's local winery is missing.
     */
    private static int countOtherWinesFromWineryYouOwn (Vintage vintage) {
        if (vintage == null || vintage.getLocal_wine() == null || vintage.getLocal_wine().getLocal_winery
                () == null) return 0;

        org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getUserVintageDao().queryBuilder();
        qb.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()));
        // Joins each user vintage to its Vintage and keeps only those whose wine differs from this
        // vintage's local wine.
        org.greenrobot.greendao.query.Join vintageQuery = qb.join(UserVintageDao.Properties.Vintage_id, Vintage.class);
        org.greenrobot.greendao.Property wineId = VintageDao.Properties.Wine_id;
        org.greenrobot.greendao.query.WhereCondition sameWine = wineId.notEq(vintage.getLocal_wine().getId());
        org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[0];
        vintageQuery.where(sameWine, moreConditions);
        // Joins on from that Vintage to its Wine and keeps wines of the same winery id, so all
        // three conditions must hold.
        qb.join(vintageQuery, wineId, Wine.class, WineDao.Properties
                .Id)
                .where(WineDao.Properties.Winery_id.eq(vintage.getLocal_wine().getWinery_id()));
        List<UserVintage> results = qb.list();
        if (!results.isEmpty()) {
            // Keeps the first row for each vintage id: rows for vintages 5, 5 and 7 count 2.
            Set<Long> seenVintages = new HashSet<>();
            List<UserVintage> unique = new ArrayList<>();
            for (UserVintage vi : results) {
                if (!seenVintages.contains(vi.getVintage_id())) {
                    unique.add(vi);
                    seenVintages.add(vi.getVintage_id());
                }
            }
            return unique.size();
        }
        return 0;
    }

    /**
     * Returns the current user's wishlisted rows (Wishlisted_at set) for other vintages of the
     * same wine, one per vintage id and keeping the first; a null vintage gives an empty immutable
     * list.
     */
    private static List<UserVintage> countOtherUserVintagesYouWishlisted (Vintage vintage) {
        if (vintage == null) return Collections.emptyList();
        org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getUserVintageDao().queryBuilder();
        org.greenrobot.greendao.query.WhereCondition wishlisted = UserVintageDao.Properties.Wishlisted_at.isNotNull();
        org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[2];
        org.greenrobot.greendao.Property vintageId = UserVintageDao.Properties.Vintage_id;
        // Leaves out this vintage itself, so only other vintages count.
        moreConditions[0] = vintageId.notEq(vintage.getId());
        moreConditions[1] = (WhereCondition.PropertyCondition) UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId());
        qb.where(wishlisted, moreConditions);
        // Joins each row to its Vintage and keeps those of this vintage's wine id.
        qb.join(vintageId, Vintage.class).where(VintageDao.Properties.Wine_id.eq(vintage.getWine_id()));
        List<UserVintage> results = qb.list();
        List<UserVintage> unique = new ArrayList<>();
        if (!results.isEmpty()) {
            Set<Long> seenVintages = new HashSet<>();
            for (UserVintage vi : results) {
                if (!seenVintages.contains(vi.getVintage_id())) {
                    seenVintages.add(vi.getVintage_id());
                    unique.add(vi);
                }
            }
        }
        return unique;
    }

    /**
     * Counts the distinct other vintages of the same wine among the current user's rows, whatever
     * their wishlist state: rows for vintages 3, 3 and 4 give 2.
     */
    private static int countOtherUserVintagesSameWine (Vintage vintage) {
        if (vintage == null) return 0;
        org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getUserVintageDao().queryBuilder();
        org.greenrobot.greendao.Property vintageId = UserVintageDao.Properties.Vintage_id;
        org.greenrobot.greendao.query.WhereCondition sameVintage = vintageId.notEq(vintage.getId());
        org.greenrobot.greendao.query.WhereCondition[] moreConditions = {UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId())};
        qb.where(sameVintage, moreConditions);
        qb.join(vintageId, Vintage.class).where(VintageDao.Properties.Wine_id.eq(vintage.getWine_id()));
        List<UserVintage> results = qb.list();
        Set<Long> seenVintages = new HashSet<>();
        for (UserVintage vi : results) {
            if (!seenVintages.contains(vi.getVintage_id())) {
                seenVintages.add(vi.getVintage_id());
            }
        }
        // Only the set's size is used, so the rows themselves are discarded.
        return seenVintages.size();
    }
}
