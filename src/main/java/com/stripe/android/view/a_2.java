package com.stripe.android.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.AddPriceActivity;
import com.soltator.activities.BaseVintageActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.marketsection.activities.RegionDetailActivity;

import app.binders.CurrentUserReviewAdapter;
import app.binders.LogAdapter;
import app.binders.SummaryTabsBinder;
import app.market.RegionListAdapter;
import app.rating.RatingLauncher;
import app.support.WineRatingBinder;
import database.DatabaseHelper;

/**
 * Click listener of the wine page's rows; the kind says which row it serves and what the two
 * values are. Kind 11: a review's comments (values: the user's reviews adapter and the review)
 * open the review's comment feed. Kind 14: the row counting the user's other vintages of the wine
 * (values: the log and the vintage) opens the wine page of the newest of them. Kind 29: a country
 * row of the region list (values: the adapter and the row's holder) opens the country's page.
 * Kind 15: the price of a wine's log (values: the log and the user's vintage) opens
 * the price for editing. Kind 16: the critics chip of the summary (values: the summary binder
 * and its holder) shows the critics tab. Kind 22: the rate button of the wine page (values: the
 * rating binder and the page) opens the rating screen, starting from the user's rating.
 */
public final class a_2 implements View.OnClickListener {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public void onClick(View view) {
        switch (a) {
            case 11: {
                CurrentUserReviewAdapter adapter = (CurrentUserReviewAdapter) b;
                Intent intent = new Intent(view.getContext(), CommentFeedActivity.class);
                intent.putExtra("activity_id", ((Review) c).getActivityId());
                adapter.activity.startActivityForResult(intent, 2004);
                return;
            }
            case 14: {
                LogAdapter logAdapter = (LogAdapter) b;
                Vintage vintage = (Vintage) c;
                org.greenrobot.greendao.query.QueryBuilder<UserVintage> query = DatabaseHelper.getUserVintageDao().queryBuilder();
                query.where(UserVintageDao.Properties.Vintage_id.notEq(vintage.getId()),
                        UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()));
                query.join(UserVintageDao.Properties.Vintage_id, Vintage.class).where(VintageDao.Properties.Wine_id.eq(vintage.getWine_id()));
                UserVintage newest = null;
                for (UserVintage userVintage : query.list()) {
                    String year = userVintage.getLocal_vintage() != null ? userVintage.getLocal_vintage().getYear() : null;
                    String newestYear = newest != null && newest.getLocal_vintage() != null ? newest.getLocal_vintage().getYear() : null;
                    if (newest == null || (year != null && (newestYear == null || year.compareTo(newestYear) > 0))) {
                        newest = userVintage;
                    }
                }
                if (newest != null) {
                    Intent intent = new Intent(logAdapter.activity, VintageDetailsActivity.class);
                    intent.putExtra("VINTAGE_ID", newest.getVintage_id());
                    logAdapter.activity.startActivity(intent);
                }
                return;
            }
            case 29: {
                RegionListAdapter adapter = (RegionListAdapter) b;
                int position = ((RecyclerView.ViewHolder) c).getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(view.getContext(), RegionDetailActivity.class);
                intent.putExtra("object_id", adapter.getItem(position).region.id);
                view.getContext().startActivity(intent);
                return;
            }
            case 15: {
                LogAdapter logAdapter = (LogAdapter) b;
                UserVintage userVintage = (UserVintage) c;
                Intent intent = new Intent(logAdapter.activity, AddPriceActivity.class);
                intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                intent.putExtra("VINTAGE_ID", userVintage.getVintage_id());
                logAdapter.activity.startActivity(intent);
                return;
            }
            case 16:
                ((SummaryTabsBinder) b).selectCriticsTab((SummaryTabsBinder.SummaryHolder) c);
                return;
            case 22: {
                WineRatingBinder binder = (WineRatingBinder) b;
                BaseVintageActivity activity = (BaseVintageActivity) c;
                RatingLauncher.launch(activity, activity.userVintage, activity.vintage, binder.rating, null, null, false);
                return;
            }
            default:
                return;
        }
    }
}
