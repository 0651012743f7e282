package app.binders;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.views.databinding.CustomTabFriendsBinding;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.reviews.FriendReviewsAdapter;
import app.reviews.ReviewsAdapter;
import app.tasks.TaskRunnable2;

/**
 * The wine page's reviews of the ranked wine, in three tabs (most helpful, latest, friends').
 * A tap on the section fetches the wine's reviews again and shows them.
 */
public final class WineRankingPresenter {
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public Activity activity;
    /** The page's list of sections, redrawn when this one changes. */
    public RecyclerView.Adapter<?> adapter;
    public Ranking ranking;
    public WineInfo wineInfo;
    public Vintage vintage;
    /** The user's entry of the wine, null when none. */
    public UserVintage userVintage;
    public final ReviewsAdapter helpfulReviewsAdapter = new ReviewsAdapter();
    public final ReviewsAdapter latestReviewsAdapter = new ReviewsAdapter();
    public final FriendReviewsAdapter friendsReviewsAdapter = new FriendReviewsAdapter();
    /** Set once a fetch is done (RunnableDispatcher 15): the redraw that follows fills the tabs from the cache. */
    public boolean scrollRequested;
    /** A tab has been picked; later loads keep the user's tab. */
    public boolean tabInitialized;

    public void onRankingClicked(WineRankingHolder holder) {
        executor.execute(new TaskRunnable2(4, this, vintage, holder));
    }

    public void selectHelpfulTab(WineRankingHolder holder) {
        showTab(holder, helpfulReviewsAdapter);
    }

    public void selectLatestTab(WineRankingHolder holder) {
        showTab(holder, latestReviewsAdapter);
    }

    public void selectFriendsTab(WineRankingHolder holder) {
        showTab(holder, friendsReviewsAdapter);
    }

    private void showTab(WineRankingHolder holder, ReviewsAdapter reviews) {
        tabInitialized = true;
        ((RecyclerView) holder.binding.recyclerView).setAdapter(reviews);
    }

    /** The ranked wine. */
    public static final class Ranking {
        public Long wineId;
    }

    /** The wine the reviews are of. */
    public static final class WineInfo {
        public long id;
        public Wine wine;
    }

    public static final class WineRankingHolder extends RecyclerView.ViewHolder {
        public final Binding binding;

        public WineRankingHolder(Binding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /** The section's views: the reviews list, its tab chips, the friends tab and the add-review button. */
    public static final class Binding {
        public final View root;
        public final View recyclerView;
        public final View helpfulChip;
        public final View latestChip;
        public final CustomTabFriendsBinding friendsTab;
        public final View addReviewView;

        public Binding(View root, View recyclerView, View helpfulChip, View latestChip,
                       CustomTabFriendsBinding friendsTab, View addReviewView) {
            this.root = root;
            this.recyclerView = recyclerView;
            this.helpfulChip = helpfulChip;
            this.latestChip = latestChip;
            this.friendsTab = friendsTab;
            this.addReviewView = addReviewView;
        }
    }
}
