/*
 * Lists the user's own wines in a RecyclerView from a database cursor, with search, sorting,
 * cellar counts and fast-scroll section labels. Each filter pass rebuilds the base SQL from the
 * sort, country, region, cellar and direction fields. When there is a search, it also limits the
 * rows to the USER_VINTAGE ids found by a full-text search across eleven related tables. The query
 * runs on the filter's worker thread, and the new cursor is swapped in on the main thread. Binding
 * and section labels both turn the current row into a UserVintageUnified through
 * readUnifiedVintage. The adapter must be attached to a RecyclerView before scheduleRefresh runs,
 * because attachment stores the view used for posting.
 */
package app.dalrorel;

import app.callbacks4.WineViewHolder;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import android.view.Menu;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.ClickHandler;
import dalrorel.ActionClickListener;
import app.support.FeedSource;
import app.support.ImageUrlUtils;

import binding.WineItemBinder;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.soltator.WineQueryBuilder;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.othermodels.VintageType;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.workers.AddCellarRecordWorker;

import converters.CurrencyConverter;
import converters.MatchStatusConverter;
import converters.PriceAvailabilityTypeConverter;
import converters.UploadStatusConverter;
import converters.VintageTypeConverter;

import database.DatabaseHelper;

import java.text.Normalizer;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import reporting.ErrorReporter;

import sorting.SortType;

import soltator.web.app.R;

public final class MyWinesAdapter extends BaseWineAdapter implements Filterable, FastScrollRecyclerView.SectionedAdapter {
    public static final int UNSET_POSITION = 0;

    /**
     * One converter of each kind is shared by every row read, so readUnifiedVintage creates no new
     * converter objects per row.
     */
    public final CurrencyConverter currencyConverter = new CurrencyConverter();
    public final MatchStatusConverter matchStatusConverter = new MatchStatusConverter();
    public final UploadStatusConverter uploadStatusConverter = new UploadStatusConverter();
    public final PriceAvailabilityTypeConverter priceTypeConverter = new PriceAvailabilityTypeConverter();
    public final VintageTypeConverter vintageTypeConverter = new VintageTypeConverter();

    public final FragmentActivity activity;
    /**
     * Used for building the base query on each filter pass and for reading the short animation
     * time in scheduleRefresh.
     */
    public Resources resources;
    /**
     * Replaced on every filter pass by WineQueryBuilder.build, so the value given to the
     * constructor only lasts until the first filtering.
     */
    public String baseQuery;
    public final FeedSource listType;

    /**
     * Empty by default; both filters go into WineQueryBuilder.build and WineQueryBuilder.args, so
     * the SQL and its bound values are derived from the same pair.
     */
    public String regionFilter = "";
    public String countryFilter = "";

    /**
     * Drives both the ordering built into the base query and the kind of label getSectionName
     * produces.
     */
    public SortType sortType = SortType.LATEST_WINES;

    public boolean ascending = true;
    public UserVintageUnified.ActionType actionType;

    /**
     * The last query passed to performFiltering, kept so scheduleRefresh can re-run the same
     * search.
     */
    public CharSequence filterConstraint;
    /**
     * Set to the split search words, or null when the query is empty, and handed to WineItemBinder
     * on every bind.
     */
    public String[] searchTokens;
    /**
     * When non-empty it is appended verbatim after ORDER BY, so it must already be a valid list of
     * SQL ordering terms.
     */
    public String sortOrder;
    public SearchFilter searchFilter = new SearchFilter();

    public RecyclerView recyclerView;

    /**
     * Passed to both the query builder and the bound values on every filter pass.
     */
    public long cellarId;

    /**
     * Read only when a holder is created, so holders built before it changes keep their earlier
     * visibility.
     */
    public boolean selectionMode;
    public final String title;

    /**
     * Built once in the constructor and embedded in the search query whenever the constraint is
     * non-empty.
     */
    public final String matchingVintageSql;

    public MyWinesAdapter(FragmentActivity activity, Resources resources, String baseQuery) {
        // The adapter starts without a cursor; the first filter pass supplies one through
        // publishResults.
        super(null);
        this.activity = activity;
        this.resources = resources;
        this.baseQuery = baseQuery;
        this.listType = FeedSource.MY_WINES;
        this.title = "My wines";
        // Stable ids let RecyclerView keep views and animations tied to rows across cursor swaps,
        // and loadVintageForHolder relies on the holder's item id to find the row.
        setHasStableIds(true);

        // Each UNION branch selects the local ids of USER_VINTAGE rows whose own text, or a
        // related table's text, matches a full-text table. The related tables are vintage, wine,
        // winery, food, scan place, price place, region, country, corrections and review. UNION
        // drops duplicate ids, so a wine matched through several tables is listed once.
        StringBuilder rawQueryStringBuilder = new StringBuilder(2500);

        //SQL for VirtualTable
        rawQueryStringBuilder.append("SELECT ")
                .append("uv").append(".").append(UserVintageDao.Properties.Local_id.columnName)
                .append(" FROM ").append("USER_VINTAGE").append(" uv")
                .append(" JOIN virt_USER_VINTAGE ON virt_USER_VINTAGE.rowid = uv.rowid")
                .append(" WHERE virt_USER_VINTAGE MATCH (?) ")
                .append(" UNION ")
                .append("SELECT ").append("uv").append(".").append(UserVintageDao.Properties.Local_id.columnName)
                .append(" FROM ").append("USER_VINTAGE").append(" uv")
                .append(" JOIN VINTAGE v ON uv.vintage_id = v._id")
                .append(" JOIN virt_VINTAGE ON virt_VINTAGE.rowid = v.rowid")
                .append(" WHERE virt_VINTAGE MATCH (?) ")
                .append(" UNION ")
                .append("SELECT ").append("uv").append(".").append(UserVintageDao.Properties.Local_id.columnName)
                .append(" FROM ").append("USER_VINTAGE").append(" uv")
                .append(" JOIN VINTAGE v ON uv.vintage_id = v._id")
                .append(" JOIN WINE w ON v.wine_id = w._id")
                .append(" JOIN virt_WINE ON virt_WINE.rowid = w.rowid")
                .append(" WHERE virt_WINE MATCH (?) ")
                .append(" UNION ")
                .append("SELECT ").append("uv").append(".").append(UserVintageDao.Properties.Local_id.columnName)
                .append(" FROM ").append("USER_VINTAGE").append(" uv")
                .append(" JOIN VINTAGE v ON uv.vintage_id = v._id")
                .append(" JOIN WINE w ON v.wine_id = w._id")
                .append(" JOIN WINERY r ON w.winery_id = r._id")
                .append(" JOIN virt_WINERY ON virt_WINERY.rowid = r.rowid")
                .append(" WHERE virt_WINERY MATCH (?) ")
                .append(" UNION ")
                .append("SELECT ").append("uv").append(".").append(UserVintageDao.Properties.Local_id.columnName)
                .append(" FROM ").append("USER_VINTAGE").append(" uv")
                .append(" JOIN VINTAGE v ON uv.vintage_id = v._id")
                .append(" JOIN FOOD_TO_WINE f2w ON v.wine_id = f2w.wine_id")
                .append(" JOIN FOOD f ON f2w.food_id = f._id")
                .append(" JOIN virt_FOOD ON virt_FOOD.rowid = f.rowid")
                .append(" WHERE virt_FOOD MATCH (?) ")
                .append(" UNION ")
                .append("SELECT ").append("uv").append(".").append(UserVintageDao.Properties.Local_id.columnName)
                .append(" FROM ").append("USER_VINTAGE").append(" uv")
                .append(" JOIN PLACE p ON uv.scan_location_id = p._id")
                .append(" JOIN virt_PLACE ON virt_PLACE.rowid = p.rowid")
                .append(" WHERE virt_PLACE MATCH (?) ")
                .append(" UNION ")
                .append("SELECT ").append("uv").append(".").append(UserVintageDao.Properties.Local_id.columnName)
                .append(" FROM ").append("USER_VINTAGE").append(" uv")
                .append(" JOIN PRICE pr ON uv.price_id = pr._id")
                .append(" JOIN PLACE p ON p._id == pr.location_id")
                .append(" JOIN virt_PLACE ON virt_PLACE.rowid = p.rowid")
                .append(" WHERE virt_PLACE MATCH (?) ")
                .append(" UNION ")
                .append("SELECT ").append("uv").append(".").append(UserVintageDao.Properties.Local_id.columnName)
                .append(" FROM ").append("USER_VINTAGE").append(" uv")
                .append(" JOIN VINTAGE v ON uv.vintage_id = v._id")
                .append(" JOIN WINE w ON v.wine_id = w._id")
                .append(" JOIN REGION r ON w.region_id = r._id")
                .append(" JOIN virt_REGION ON virt_REGION.rowid = r.rowid")
                .append(" WHERE virt_REGION MATCH (?) ")
                .append(" UNION ")
                .append("SELECT ").append("uv").append(".").append(UserVintageDao.Properties.Local_id.columnName)
                .append(" FROM ").append("USER_VINTAGE").append(" uv")
                .append(" JOIN VINTAGE v ON uv.vintage_id = v._id")
                .append(" JOIN WINE w ON v.wine_id = w._id")
                .append(" JOIN REGION r ON w.region_id = r._id")
                .append(" JOIN COUNTRY co ON co.code = r.country")
                .append(" JOIN virt_COUNTRY ON virt_COUNTRY.rowid = co.rowid")
                .append(" WHERE virt_COUNTRY MATCH (?) ")
                .append(" UNION ")
                .append("SELECT ").append("uv").append(".").append(UserVintageDao.Properties.Local_id.columnName)
                .append(" FROM ").append("USER_VINTAGE").append(" uv")
                .append(" JOIN CORRECTIONS c ON uv.local_corrections_id = c._id")
                .append(" JOIN virt_CORRECTIONS ON virt_CORRECTIONS.rowid = c.rowid")
                .append(" WHERE virt_CORRECTIONS MATCH (?) ")
                .append(" UNION ")
                .append("SELECT ").append("uv").append(".").append(UserVintageDao.Properties.Local_id.columnName)
                .append(" FROM ").append("USER_VINTAGE").append(" uv")
                .append(" JOIN REVIEW r ON uv.local_review_id = r._id")
                .append(" JOIN virt_REVIEW ON virt_REVIEW.rowid = r.rowid")
                .append(" WHERE virt_REVIEW MATCH (?) ");
        // The text contains eleven MATCH (?) placeholders and no other parameters.
        matchingVintageSql = rawQueryStringBuilder.toString();
    }

    // Builds a CASE term for an ORDER BY clause, optionally treating empty values like null
    public static String buildNullSafeOrderKey(String key, boolean ignoreEmpty, boolean ignoreCase, boolean lastItem) {
        // Example: key "w.name" with ignoreEmpty, ignoreCase and not lastItem gives "CASE WHEN
        // w.name IS NOT NULL AND w.name IS NOT '' THEN w.name COLLATE NOCASE ELSE 1 END,". Without
        // ignoreCase, non-null rows get 0 and the rest get 1, so in ascending order the filled
        // values come first. Only the final term passes lastItem, so no trailing comma is left.
        return new StringBuilder()
                .append("CASE WHEN ").append(key).append(" IS NOT NULL ")
                .append(ignoreEmpty ? "AND " + key + " IS NOT ''" : "")
                .append(" THEN ").append(ignoreCase ? key + " COLLATE NOCASE" : "0")
                .append(" ELSE 1 END")
                .append(lastItem ? "" : ",")
                .toString();
    }

    /**
     * performFiltering runs on the Filter's worker thread and publishResults runs on the main
     * thread. Adapter fields written during filtering are read later by binding on the main
     * thread.
     */
    public class SearchFilter extends Filter {
        @Override
        public final synchronized FilterResults performFiltering(CharSequence query) {
            Objects.toString(query);
            filterConstraint = query;
            baseQuery = WineQueryBuilder.build(resources, sortType, countryFilter, regionFilter, cellarId, ascending);
            FilterResults results = new FilterResults();

            Cursor mWineImposterCursor = null;
            String constraint = query != null ? query.toString() : "";
            if (!"".equals(constraint)) {
                ErrorReporter.getInstance().setCustomKey("qstr", constraint);
                // Accents are split off and dropped so a search matches unaccented words; for
                // example "Château  Margaux x" becomes "Chateau  Margaux x".
                constraint = Normalizer.normalize(constraint, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                // Splitting on single spaces keeps empty pieces for doubled spaces; searchTokens
                // gets all pieces, including empty and one-letter ones.
                String[] splitInput = constraint.split(" ");
                searchTokens = splitInput;
                StringBuilder builder = new StringBuilder(100);
                builder.append("*");
                for (String s : splitInput) {
                    // Only words longer than one letter reach the match string. The example gives
                    // "*Chateau*Margaux*", and a query of only one-letter words such as "a b"
                    // leaves just "*".
                    if (s.length() > 1) {
                        builder.append(s).append("*");
                    }
                }
                String match = builder.toString();
                // The HAVING clause refers to the alias UV, so the base query must name
                // USER_VINTAGE that way. The ORDER BY goes last because it has to follow HAVING.
                String baseFilterSql = MyWinesAdapter.this.baseQuery
                        + " HAVING UV." + UserVintageDao.Properties.Local_id.columnName + " IN (" + matchingVintageSql + ")"
                        + (TextUtils.isEmpty(sortOrder) ? "" : " ORDER BY " + sortOrder);

                // Records the final SQL with the error reporter, so a failing query shows up with
                // its text alongside the earlier "qstr" key.
                ErrorReporter.getInstance().setCustomKey("rawSearchSql", baseFilterSql);
                long currentTimeMillis = System.currentTimeMillis();
                // After the base query's values, the eleven copies of the match string bind the
                // eleven MATCH (?) placeholders of matchingVintageSql, in order. Adding or
                // removing a UNION branch means changing these copies to the same count.
                mWineImposterCursor = DatabaseHelper.rawQuery(baseFilterSql, WineQueryBuilder.args(countryFilter, regionFilter, cellarId, match, match, match, match, match, match, match, match, match, match, match));
                long currentTimeMillis2 = System.currentTimeMillis();
            } else {
                searchTokens = null;
                // With no search terms the query is the base query plus the optional ORDER BY, and
                // only the base query's values are bound.
                String baseSql = MyWinesAdapter.this.baseQuery
                        + (TextUtils.isEmpty(sortOrder) ? "" : " ORDER BY " + sortOrder);
                mWineImposterCursor = DatabaseHelper.rawQuery(baseSql, WineQueryBuilder.args(countryFilter, regionFilter, cellarId));
            }

            // A null cursor gives an empty result with no values, which publishResults then
            // ignores.
            if (mWineImposterCursor != null) {
                mWineImposterCursor.getCount();
                results.count = mWineImposterCursor.getCount();
                results.values = mWineImposterCursor;
            } else {
                results.count = 0;
                results.values = null;
            }
            return results;
        }

        @Override
        public final void publishResults(CharSequence constraint, FilterResults results) {
            // When no cursor came back, the current list stays on screen unchanged.
            if (results.values != null) {
                // The cursor handed back by swapCursor is no longer shown, so it is closed here to
                // release its database window.
                Cursor oldCursor = MyWinesAdapter.this.swapCursor((Cursor) results.values);
                if (oldCursor != null) {
                    oldCursor.close();
                }
            }
        }
    }

    @Override
    public final Filter getFilter() {
        return searchFilter;
    }

    @Override
    public final String getSectionName(int position) {
        //Lets try to read the data which the FastScroller uses to present section bubbles.
        String title;
        try {
            // Any failure in reading the row or building a label, such as a null date or winery
            // name, falls to the catch and yields an empty label.
            Cursor c = cursorAt(position);
            UserVintageUnified vintage = readUnifiedVintage(c);
            // Case labels are the declaration positions of the SortType constants
            switch (sortType.ordinal()) {
                case 1:
                case 2:
                    // Prices show as float text, for example 12.5f becomes "12.5".
                    title = String.valueOf(vintage.getPriceAmountUni());
                    break;
                case 3:
                    title = String.valueOf(vintage.getAvgRating());
                    break;
                case 4:
                    title = String.valueOf(vintage.getReviewRating());
                    break;
                case 5:
                    // Only the winery's first letter is used; an empty name throws here and ends
                    // as an empty label.
                    title = vintage.getWineryName().substring(0, 1);
                    break;
                case 6:
                    title = String.valueOf(vintage.getDrinkingWindow().getStart_year());
                    break;
                case 7:
                    title = vintage.getVintageYear();
                    break;
                default:
                    // Any other sort, including LATEST_WINES, labels by the creation date in the
                    // locale's numeric date format.
                    title = DateUtils.formatDateTime(activity, vintage.getCreatedAt().getTime(), DateUtils.FORMAT_NUMERIC_DATE);
                    break;
            }
        } catch (Exception e) {
            title = "";
        }
        //Make sure there is never a section title with null in it.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    public final void bindCursor(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        // Same conversion as the no-payload path of onBindViewHolder, so both routes show the same
        // fields.
        final UserVintageUnified userVintage = readUnifiedVintage(cursor);
        WineItemBinder.bind((WineViewHolder) viewHolder, userVintage, actionType, searchTokens);
    }

    @SuppressLint("Range")
    public final UserVintageUnified readUnifiedVintage(Cursor cursor) {
        UserVintageUnified vintage = new UserVintageUnified();

        String tmp;
        // greenDAO's readEntity reads the entity's own columns starting at the given offset. So
        // the query must put exactly as many custom columns first as CustomColumns has constants,
        // followed by the USER_VINTAGE columns.
        DatabaseHelper.getUserVintageDao().readEntity(cursor, vintage, UserVintageUnified.CustomColumns.values().length);
        // Attaching the session lets the entity reach related objects and call update through
        // greenDAO.
        vintage.__setDaoSession(DatabaseHelper.getDaoSession());

        // Custom columns are found by name, so their order in the query does not matter;
        // @SuppressLint("Range") silences the lint warning about getColumnIndex returning -1 for a
        // missing column.
        vintage.section = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.SECTION.name()));
        vintage.vintageYear = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.VINTAGE_YEAR_UNI.name()));
        vintage.wineName = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.WINE_NAME_UNI.name()));
        vintage.wineryName = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.WINERY_NAME_UNI.name()));
        vintage.regionName = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.REGION_NAME_UNI.name()));
        vintage.countryCode = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.COUNTRY_CODE.name()));
        vintage.avgRating = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.VINTAGE_STATISTICS_AVG_RATING.name()));
        vintage.medianAmount = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MEDIAN_AMOUNT.name()));
        tmp = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MEDIAN_TYPE.name()));
        vintage.medianType = priceTypeConverter.parsePriceAvailabilityType(tmp);
        vintage.marketPriceId = cursor.getLong(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MARKET_PRICE_ID.name()));
        vintage.marketPriceAmount = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MARKET_PRICE_AMOUNT.name()));
        tmp = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MARKET_PRICE_TYPE.name()));
        vintage.priceType = priceTypeConverter.parsePriceAvailabilityType(tmp);
        vintage.pricePlaceName = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PRICE_PLACE_NAME.name()));
        vintage.priceAmount = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PRICE_AMOUNT.name()));
        vintage.priceAmountUni = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PRICE_AMOUNT_UNI.name()));
        vintage.priceBottleQuantity = cursor.getInt(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PRICE_BOTTLE_QUANTITY.name()));
        vintage.priceCurrency = currencyConverter.parseCurrency(cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PRICE_CURRENCY.name())));
        vintage.reviewId = cursor.getLong(cursor.getColumnIndex(UserVintageUnified.CustomColumns._REVIEW_ID.name()));
        vintage.localReviewId = cursor.getLong(cursor.getColumnIndex(UserVintageUnified.CustomColumns.LOCAL_REVIEW_ID.name()));
        vintage.reviewNote = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.REVIEW_NOTE.name()));
        // A NULL review date reads as 0 and gives a Date at the epoch, not null.
        vintage.reviewDate = new Date(cursor.getLong(cursor.getColumnIndex(UserVintageUnified.CustomColumns.REVIEW_DATE.name())));
        vintage.reviewRating = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.REVIEW_RATING.name()));
        vintage.activityId = cursor.getLong(cursor.getColumnIndex(UserVintageUnified.CustomColumns.REVIEW_ACTIVITY_ID.name()));
        tmp = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.MATCH_STATUS.name()));
        // A stored name that is not a MatchStatus constant makes valueOf throw; a NULL value
        // becomes MatchStatus.None.
        vintage.matchStatus = tmp != null ? MatchStatus.valueOf(tmp) : MatchStatus.None;
        tmp = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.UPLOAD_STATUS.name()));
        vintage.uploadStatus = tmp != null ? UploadStatus.valueOf(tmp) : null;
        // Only a stored 1 counts as featured; NULL reads as 0 and so as false.
        vintage.featured = 1 == cursor.getInt(cursor.getColumnIndex(UserVintageUnified.CustomColumns.FEATURED.name()));
        vintage.placeName = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.PLACE_NAME.name()));
        vintage.drinkingWindowStartYear = cursor.getInt(cursor.getColumnIndex(UserVintageUnified.CustomColumns.DRINKING_WINDOW_START_YEAR.name()));
        vintage.drinkingWindowEndYear = cursor.getInt(cursor.getColumnIndex(UserVintageUnified.CustomColumns.DRINKING_WINDOW_END_YEAR.name()));
        int index = cursor.getColumnIndex(UserVintageUnified.CustomColumns.ACTIVITY_STATISTICS_COMMENTS_COUNT.name());
        // The like and comment counts stay null when the column is NULL, so "no statistics" is
        // kept distinct from zero.
        vintage.activityStatisticsCommentsCount = cursor.isNull(index) ? null : Integer.valueOf(cursor.getInt(index));
        index = cursor.getColumnIndex(UserVintageUnified.CustomColumns.ACTIVITY_STATISTICS_LIKES_COUNT.name());
        vintage.activityStatisticsLikesCount = cursor.isNull(index) ? null : Integer.valueOf(cursor.getInt(index));
        vintage.statisticsRatingsAverage = cursor.getFloat(cursor.getColumnIndex(UserVintageUnified.CustomColumns.STATISTICS_RATINGS_AVERAGE_UNI.name()));
        vintage.currency = currencyConverter.parseCurrency(cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.CURRENCY.name())));

        tmp = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.USER_IMAGE.name()));
        if (tmp != null) {
            tmp = ImageUrlUtils.normalizeUrl(tmp);
            vintage.userImage = Uri.parse(tmp);
        }

        tmp = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.IMAGE.name()));
        if (tmp == null) {
            // Rows without a label image fall back to a fixed default label address.
            tmp = "https://images.example/labels/default_label.jpg";
        }

        // Local file URIs are used as they are; all other addresses pass through
        // ImageUrlUtils.normalizeUrl first.
        if (tmp.contains("file://")) {
            vintage.image = Uri.parse(tmp);
        } else {
            vintage.image = Uri.parse(ImageUrlUtils.normalizeUrl(tmp));
        }

        vintage.actionType = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.ACTION.name()));
        tmp = cursor.getString(cursor.getColumnIndex(UserVintageUnified.CustomColumns.VINTAGE_TYPE.name()));
        // Like MatchStatus, an unknown name throws, but NULL stays null here instead of a default.
        vintage.vintageType = tmp != null ? VintageType.valueOf(tmp) : null;
        index = cursor.getColumnIndex(UserVintageUnified.CustomColumns.VINTAGE_STATISTICS_RATING_COUNT.name());
        vintage.ratingsCount = cursor.isNull(index) ? null : Integer.valueOf(cursor.getInt(index));

        return vintage;
    }

    public static UserVintage loadVintageForHolder(WineViewHolder holder) {
        // Uses the holder's item id as the USER_VINTAGE key for greenDAO's load.
        return DatabaseHelper.getUserVintageDao().load(holder.getItemId());
    }

    public static void updateCellarCount(WineViewHolder holder, int count, CellarHistoryType type) {
        // The visible count changes even when the vintage has no vintage id and nothing is saved.
        holder.cellarCountView.setText(String.valueOf(count));
        UserVintage vintage = loadVintageForHolder(holder);
        // Without a vintage id there is no key for the cellar history record, so nothing is stored
        // or queued.
        if (vintage.getVintage_id() == null) {
            return;
        }
        vintage.setCellar_count(count);
        vintage.update();
        // Each change inserts one history record with count 1 and the given type, keyed by the
        // vintage id, while the new total goes on the vintage itself.
        UserCellar cellar = new UserCellar();
        cellar.setLocal_cellar_id(vintage.getVintage_id());
        cellar.setType(type);
        cellar.setCreated_at(new Date());
        cellar.setCount(1);
        DatabaseHelper.getUserCellarDao().insert(cellar);
        // The record is inserted locally before it is queued, so the worker gets a record that is
        // already stored.
        AddCellarRecordWorker.enqueue(cellar, vintage, true);
    }

    /**
     * recyclerView is only set in onAttachedToRecyclerView, so this must run after attachment.
     */
    public final void scheduleRefresh() {
        // Re-run the current filter after the short animation delay
        recyclerView.postDelayed(() -> searchFilter.filter(filterConstraint), resources.getInteger(android.R.integer.config_shortAnimTime));
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos, List<Object> payloads) {
        final WineViewHolder viewHolder = (WineViewHolder) holder;
        // An empty payload list means a full rebind from the cursor row; otherwise only the parts
        // named by each payload change.
        if (payloads.isEmpty()) {
            final UserVintageUnified userVintage = readUnifiedVintage(cursorAt(pos));
            WineItemBinder.bind(viewHolder, userVintage, actionType, searchTokens);
        } else {
            for (int i = 0, e = payloads.size(); i < e; i++) {
                final Object payload = payloads.get(i);
                if (payload instanceof ReviewBackend) {
                    ActivityItemBase resActivity = ((ReviewBackend) payload).activity;
                    ActivityStatistics stats = resActivity != null ? resActivity.statistics : null;
                    if (stats != null) {
                        // A count of zero leaves the earlier text in place instead of showing 0.
                        if (stats.getLikes_count() > 0) {
                            viewHolder.likesCountView.setText(String.valueOf(stats.getLikes_count()));
                        }
                        if (stats.getComments_count() > 0) {
                            viewHolder.commentsCountView.setText(String.valueOf(stats.getComments_count()));
                        }
                    }
                } else if (payload instanceof Boolean) {
                    // A Boolean payload only moves the checkbox, so selection can change without
                    // rebinding the whole row. Payloads of any other type are ignored.
                    final Boolean checked = (Boolean) payload;
                    viewHolder.checkBox.setChecked(checked);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_list_item, parent, false);
        final WineViewHolder holder = new WineViewHolder(view);

        // Listeners are made once per holder and keep the holder itself, so at click time they can
        // act on whatever row the holder now shows.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
        // The same listener classes serve two views each, told apart by the trailing argument.
        holder.primaryButton.setOnClickListener(new ButtonClickListener(this, holder, 0));
        holder.toggleView.setOnClickListener(new ToggleClickListener(this, holder, 0));
        holder.menuView.setOnClickListener(new MenuClickListener(this, holder, 0));
        holder.overflowButton.setOnClickListener(new ClickHandler(5, this, holder));
        holder.actionButton.setOnClickListener(new ActionClickListener(3, this, holder));
        holder.secondaryButton.setOnClickListener(new ButtonClickListener(this, holder, 1));

        // In selection mode the toggle and menu views are shown and the checkbox is hidden;
        // outside it the layout's own visibility is left as it is.
        if (selectionMode) {
            holder.toggleView.setVisibility(View.VISIBLE);
            holder.menuView.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        }

        // The listener is set on the action button's view animator, so it follows any later
        // animation run on that button.
        holder.actionButton.animate().setListener(new AnimatorListener(holder));
        holder.checkBox.setOnClickListener(new ToggleClickListener(this, holder, 1));
        holder.likesCountView.setOnClickListener(new MenuClickListener(this, holder, 1));

        return holder;
    }

    /**
     * Only ever shows an item and never hides one; a null menu or an id not in the menu does
     * nothing.
     */
    public final void setMenuItemVisible(int id, Menu menu) {
        if (menu == null) {
            return;
        }
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setVisible(true);
        }
    }
}
