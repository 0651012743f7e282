package androidx.compose.ui.platform;

import android.view.View;
import com.soltator.fragments.ProfileOnboardingFragment;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.marketsection.activities.UserPreferenceActivity;

import app.binders.WineRankingPresenter;
import app.friends.FindFriendsFragment2;
import app.friends.SearchAllFragment;
import app.support.UserSearchObserver;
import app.support.UserSearchPresenter;
import market.WorthTastingAgainAdapter;

/**
 * Work of the app's screens run later on a thread or the UI thread, chosen by type: 14 redraws the
 * wine page's sections once its reviews were fetched again, 16 redraws the friends search's list
 * after a page of users, 18 redraws a "worth tasting again" band once its wines are loaded, 19
 * hides the onboarding checklist once every step is done, 20 shows the search results' loading
 * row while the next page loads, 22 has the user search listen to its socket, 24 stops the order
 * history's refresh spinner once the first page answered, 25 moves the preferences toolbar's
 * highlight to the first chip.
 */
public final class p_2 implements Runnable {
    public final Object target;
    public final int type;

    public p_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 14:
                ((WineRankingPresenter) this.target).adapter.notifyDataSetChanged();
                return;
            case 16:
                ((FindFriendsFragment2.UsersCallback) this.target).outer.recyclerView.getAdapter().notifyDataSetChanged();
                return;
            case 18:
                ((WorthTastingAgainAdapter) this.target).refresh();
                return;
            case 19:
                ((ProfileOnboardingFragment) this.target).contentView.setVisibility(View.GONE);
                return;
            case 20:
                ((SearchAllFragment) this.target).resultsAdapter.loadingIndicator.setVisible(true);
                return;
            case 22:
                UserSearchPresenter presenter = (UserSearchPresenter) this.target;
                presenter.repository.subscribe(new UserSearchObserver(presenter));
                return;
            case 24:
                ((OrderHistoryOverviewFragment) this.target).swipeRefreshLayout.setInRefreshState(false);
                return;
            case 25:
                UserPreferenceActivity userPreferenceActivity = (UserPreferenceActivity) this.target;
                userPreferenceActivity.binding.toolbarStardust
                        .moveTo(userPreferenceActivity.chipGroup.getChildAt(0));
                return;
            default:
                return;
        }
    }
}
