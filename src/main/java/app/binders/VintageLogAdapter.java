/*
 * Renders one outer row that holds a nested list, whose own host stacks two sections: a log of
 * entries about the user's copy of a vintage, and the current user's reviews of it. Callers fill
 * the log through the add methods, each building a LogEntry with a type code, icon, text and
 * listener. Most of these insert at the front, so the last such call shows first, while the place
 * and price entries are appended at the end. setReviews swaps the review list under its lock, and
 * refreshSections then asks both sections to refresh. The header shows only while the nested host
 * has rows.
 */
package app.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.callbacks4.MultiClickListener;
import org.greenrobot.greendao.Property;
import database.DatabaseHelper;
import app.locale.LocaleProvider;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.support.DateFormats;
import app.support.WishlistHelper;
import app.dalrorel.AdapterHost;
import app.support.AppUtils;

import soltator.web.app.R;

public final class VintageLogAdapter extends ItemBinder {
    /**
     * Owned by this binder and created at field initialization so the constructor can add sections
     * to it; it is also the nested list's adapter.
     */
    public final AdapterHost adapterHost = new AdapterHost();
    public final LogAdapter logAdapter;
    public final CurrentUserReviewAdapter reviewAdapter;
    /** The section of the log's info entries (the log itself). */
    public final LogAdapter infoSection;

    public static final class LogSectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView headerText;

        public final RecyclerView logEntries;

        public LogSectionViewHolder(View view) {
            super(view);
            this.headerText = (TextView) view.findViewById(R.id.header_text);
            this.logEntries = (RecyclerView) view.findViewById(R.id.log_entries);
        }
    }

    public VintageLogAdapter(AdapterHost adapter, AppCompatActivity activity, Vintage vintage) {
        super(adapter);
        this.logAdapter = new LogAdapter(adapterHost, activity);
        adapterHost.addSection(logAdapter);
        this.infoSection = logAdapter;

        this.reviewAdapter = new CurrentUserReviewAdapter(activity, adapterHost);
        adapterHost.addSection(this.reviewAdapter);

        // Set after the review section is built so its rows can flag reviews of a different year.
        this.reviewAdapter.vintage = vintage;
    }

    /**
     * The host count is read at bind time, so the header only updates when this outer row is bound
     * again after entries or reviews change.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recentReviewsViewHolder, int position) {
        ((LogSectionViewHolder) recentReviewsViewHolder).headerText.setVisibility(adapterHost.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LogSectionViewHolder recentReviewsViewHolder = new LogSectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.log_entry_v2, parent, false));
        recentReviewsViewHolder.logEntries.setAdapter(adapterHost);
        // The nested list grows and shrinks as entries and reviews change, so it is not marked
        // fixed-size.
        recentReviewsViewHolder.logEntries.setHasFixedSize(false);
        return recentReviewsViewHolder;
    }

    /**
     * Adds a cellar line only when the current user holds this vintage with a cellar count above 0
     * and the latest cellar record is an add or a consume; any other type, or no record, adds
     * nothing. With 3 bottles held and a latest add of 2, the text joins the plural for 3 bottles
     * with the added-history plural for 2 and the record's date.
     */
    public final void addCellarHistory(UserVintage userVintage, Vintage vintage) {
        LogAdapter logAdapter = this.logAdapter;
        MultiClickListener cellarClickListener = new MultiClickListener(2, logAdapter, userVintage, vintage);
        if (vintage != null) {
            long id = vintage.getId();
            QueryBuilder vintageQuery = DatabaseHelper.getUserVintageDao().queryBuilder();
            WhereCondition cellarCountCondition = UserVintageDao.Properties.Cellar_count.gt(0);
            WhereCondition[] vintageConditions = {UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                    UserVintageDao.Properties.Vintage_id.eq(id)};
            vintageQuery.where(cellarCountCondition, vintageConditions);
            // With a limit of 1, unique yields at most that one row instead of failing when
            // several rows match.
            vintageQuery.limit(1);
            UserVintage cellarVintage = (UserVintage) vintageQuery.unique();
            String historyText;
            if (cellarVintage != null) {
                int cellarCount = cellarVintage.getCellar_count();
                String bottles = logAdapter.activity.getResources()
                        .getQuantityString(R.plurals.bottle_plural, cellarCount, Integer.valueOf(cellarCount));
                QueryBuilder cellarQuery = DatabaseHelper.getUserCellarDao().queryBuilder();
                WhereCondition cellarCondition = UserCellarDao.Properties.Local_cellar_id.eq(id);
                WhereCondition[] noConditions = new WhereCondition[0];
                cellarQuery.where(cellarCondition, noConditions);
                // latest cellar history record
                UserCellar cellar = (UserCellar) androidx.appcompat.app.o_2.g(cellarQuery, " DESC",
                        new Property[]{UserCellarDao.Properties.Created_at}, 1);
                if (cellar != null) {
                    int count = cellar.getCount();
                    Date createdAt = cellar.getCreated_at();
                    if (CellarHistoryType.add.equals(cellar.getType())) {
                        historyText = logAdapter.activity.getResources()
                                .getQuantityString(R.plurals.cellar_history_added, count, bottles,
                                Integer.valueOf(count), DateFormats.DISPLAY_FORMAT.format(createdAt));
                    } else if (CellarHistoryType.consume.equals(cellar.getType())) {
                        historyText = logAdapter.activity.getResources()
                                .getQuantityString(R.plurals.cellar_history_drank, count, bottles,
                                Integer.valueOf(count), DateFormats.DISPLAY_FORMAT.format(createdAt));
                    } else {
                        historyText = null;
                    }
                } else {
                    historyText = null;
                }
            } else {
                historyText = null;
            }
            if (historyText != null) {
                // Type 5, inserted at the front of the log.
                logAdapter.entries.add(0, new LogEntry(5, R.drawable.ic_cellar_front_16dp, historyText, cellarClickListener, null, null, null));
            }
        }
    }

    public final void addNoneLeftInfo(UserVintage userVintage) {
        LogAdapter logAdapter = this.logAdapter;
        // Added only for a vintage that was once cellared (cellared_at is set) and whose count is
        // now exactly 0.
        if (userVintage != null && userVintage.getCellared_at() != null && userVintage.getCellar_count() == 0) {
            VintageCellarClickListener clickListener = new VintageCellarClickListener(logAdapter, userVintage, 0);
            ArrayList entries = logAdapter.entries;
            String noneLeft = logAdapter.activity.getString(R.string.none_left_in_you_cellar);
            // The entry text is HTML: the first line, a break, then the second line inside a grey
            // font tag.
            String hadBefore = "<font color=\"#a8a5a3\">" + logAdapter.activity.getString(R.string.you_had_this_before) + "</font>";
            String info = noneLeft + "<br/>" + hadBefore;
            entries.add(0, new LogEntry(6, R.drawable.ic_cellar_front_16dp, info, clickListener, null, null, null));
        }
    }

    public final void addDrinkingWindow(UserVintage userVintage) {
        LogAdapter logAdapter = this.logAdapter;
        DrinkingWindow drinkingWindow;
        if (userVintage != null) {
            drinkingWindow = userVintage.getDrinkingWindow();
        } else {
            drinkingWindow = null;
        }
        // A null userVintage or a missing window adds nothing; a window from 2020 to 2030 reads
        // "2020 - 2030".
        if (drinkingWindow != null) {
            int startYear = drinkingWindow.getStart_year();
            int endYear = drinkingWindow.getEnd_year();
            String info = startYear + " - " + endYear;
            DrinkingWindowClickListener clickListener = new DrinkingWindowClickListener(logAdapter, startYear, endYear);
            logAdapter.entries.add(0, new LogEntry(11, R.drawable.ic_date_24, info, clickListener, null, null, null));
        }
    }

    public final void addOtherUsersInfo(Vintage vintage, int count) {
        LogAdapter logAdapter = this.logAdapter;
        // Needs a count of at least 2; a count of 3 gives the plural string with 3, while 0 or 1
        // adds nothing.
        if (count >= 2) {
            String info = logAdapter.activity.getResources()
                    .getQuantityString(R.plurals.x_other_user_vintage_in_my_wines, count, Integer.valueOf(count));
            VintageEntryClickListener clickListener = new VintageEntryClickListener(logAdapter, vintage, 1);
            logAdapter.entries.add(0, new LogEntry(7, R.drawable.ic_bottles_16dp, info, clickListener, null, null, null));
        }
    }

    /**
     * userVintage must not be null, since its note is read directly; the note is added as it is,
     * and the same listener serves both the row and its edit button.
     */
    public final void addPersonalNote(UserVintage userVintage) {
        LogAdapter logAdapter = this.logAdapter;
        VintageCellarClickListener clickListener = new VintageCellarClickListener(logAdapter, userVintage, 1);
        logAdapter.entries.add(0,
                new LogEntry(4, R.drawable.ic_paperclip_16dp, userVintage.getPersonal_note(), clickListener,
                Integer.valueOf(R.drawable.ic_edit), Integer.valueOf(R.string.edit), clickListener));
    }

    public final void addPlace(UserVintage userVintage) {
        LogAdapter logAdapter = this.logAdapter;
        Place place = userVintage.getPlace();
        if (place != null) {
            ScannedAtClickListener clickListener = new ScannedAtClickListener(logAdapter, userVintage, 0);
            // Appended at the end, unlike the entries inserted at index 0.
            logAdapter.entries.add(new LogEntry(3, R.drawable.ic_location_16dp, place.getName(), clickListener, null, null, null));
        }
    }

    /**
     * Builds one price line (type 2) and appends it at the end. The time comes from the local
     * price's created_at when a price exists, otherwise from the user vintage's created_at, and is
     * upper-cased in the English locale.
     */
    public final void addPriceInfo(UserVintage userVintage) {
        LogAdapter logAdapter = this.logAdapter;
        String time = TextUtils.getTime(userVintage.getLocal_price() != null ? userVintage.getLocal_price().getCreated_at()
                : userVintage.getCreated_at(), LocaleProvider.getInstance().getLocale(), CoreApplication.instance);
        ScannedAtClickListener placeClickListener = new ScannedAtClickListener(logAdapter, userVintage, 1);
        com.stripe.android.view.a_2 priceClickListener = new com.stripe.android.view.a_2(15, logAdapter, userVintage);
        // Cases: a price at a location with a non-empty name goes to the final else; a price with
        // a location but an empty name uses the place name; a price without a location shows the
        // time and price; no price shows the time alone, with no listener.
        String info;
        View.OnClickListener listener;
        if (userVintage.getLocal_price() == null || userVintage.getLocal_price().getLocal_location() == null
                || android.text.TextUtils.isEmpty(userVintage.getLocal_price().getLocal_location().getName())) {
            if (userVintage.getLocal_price() != null && userVintage.getLocal_price() != null
                    && userVintage.getLocal_price().getLocal_location() != null) {
                // Here the location name is empty, so the user vintage's place name fills that
                // slot and a tap goes to the place listener.
                info = logAdapter.activity.getString(R.string.date_location_price_placeholder_for_log_4,
                        time.toUpperCase(Locale.ENGLISH), userVintage.getPlace().getName(),
                        AppUtils.localPriceText(userVintage));
                listener = placeClickListener;
            } else if (userVintage.getLocal_price() == null || userVintage.getLocal_price().getLocal_location() == null) {
                if (userVintage.getLocal_price() != null) {
                    info = logAdapter.activity.getString(R.string.date_location_price_placeholder_for_log_3,
                            time.toUpperCase(Locale.ENGLISH), AppUtils.localPriceText(userVintage));
                    listener = priceClickListener;
                } else {
                    info = logAdapter.activity.getString(R.string.date_location_price_placeholder_for_log_1,
                            time.toUpperCase(Locale.ENGLISH));
                    listener = null;
                }
            } else {
                info = logAdapter.activity.getString(R.string.date_location_price_placeholder_for_log_2,
                        time.toUpperCase(Locale.ENGLISH), userVintage.getPlace().getName());
                listener = placeClickListener;
            }
        } else {
            // For a price at a named location such as "Cave", the fourth placeholder gets the
            // time, "Cave" and the price text, and a tap goes to the price listener.
            info = logAdapter.activity.getString(R.string.date_location_price_placeholder_for_log_4, time.toUpperCase(Locale.ENGLISH),
                    userVintage.getLocal_price().getLocal_location().getName(), AppUtils.localPriceText(userVintage));
            listener = priceClickListener;
        }
        logAdapter.entries.add(new LogEntry(2, R.drawable.ic_price_16dp, info, listener, null, null, null));
    }

    public final void addWishlistInfo(UserVintage userVintage, Vintage vintage) {
        LogAdapter logAdapter = this.logAdapter;
        // Type 1, at the front; the row itself has no listener, and only the trash button carries
        // one.
        if (WishlistHelper.isWishlisted(userVintage, vintage)) {
            com.stripe.android.view.g_2 removeClickListener = new com.stripe.android.view.g_2(13, userVintage, vintage);
            logAdapter.entries.add(0,
                    new LogEntry(1, R.drawable.ic_wishlist_16dp, logAdapter.activity.getString(R.string.wish_listed), null,
                    Integer.valueOf(R.drawable.btn_trash_small), Integer.valueOf(R.string.remove), removeClickListener));
        }
    }

    /**
     * The add methods and setReviews only change lists; this asks both sections to refresh
     * afterwards.
     */
    public final void refreshSections() {
        this.logAdapter.refresh();
        this.reviewAdapter.refresh();
    }

    public final void showLoadingState() {
        // Passes type 2, the code that addPriceInfo uses for its line.
        this.logAdapter.removeByType(2);
    }

    public final void setReviews(List<Review> reviews) {
        CurrentUserReviewAdapter reviewAdapter = this.reviewAdapter;
        // Locks the review adapter, the same monitor its getItemCount and bind use, so readers
        // never see the list between clear and addAll. The elements are copied into the adapter's
        // own list, and a null argument throws after the old reviews have been cleared.
        synchronized (reviewAdapter) {
            reviewAdapter.reviews.clear();
            reviewAdapter.reviews.addAll(reviews);
        }
    }

    @Override
    public final int getItemCount() {
        // The whole log is one outer row; its entries live in the nested list.
        return 1;
    }
}
