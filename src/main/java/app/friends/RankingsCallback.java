/*
 * Handles the top-users rankings reply started in onCreateView. It saves each ranked user, hands
 * the rankings and country to the adapter's rankings binder and refreshes it, then releases one
 * pendingRequests slot.
 */
package app.friends;

import account.UserHelper;
import app.sections.RankingsBinder;
import com.soltator.jsonModels.Rank;
import com.soltator.jsonModels.Ranks;
import com.soltator.restmanager.vivinomodels.UserBackend;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class RankingsCallback implements Callback<Ranks> {
    public final FindFriendsFragment2 fragment;
    /**
     * The country preference the rankings were requested for, copied onto the binder.
     */
    public final String query;

    public RankingsCallback(FindFriendsFragment2 fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void onResponse(Call<Ranks> call, Response<Ranks> response) {
        // Returns early once the activity is gone or finishing, without calling finishLoading.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        if (response.isSuccessful()) {
            Ranks result = response.body();
            // Users are saved only for a non-empty rankings list, and entries without a user are
            // skipped; an empty or missing list leaves the binder untouched.
            if (result.getRankings() != null && !result.getRankings().isEmpty()) {
                for (Rank entry : result.getRankings()) {
                    UserBackend user = entry.user;
                    if (user != null) {
                        UserHelper.saveUser(user);
                    }
                }
                List<Rank> rankings = result.getRankings();
                RankingsBinder binder = fragment.friendsAdapter.rankingsBinder;
                binder.country = query;
                binder.rankings = rankings;
                binder.refresh();

                // With a launch extra present, the adapter's empty flag is cleared once rankings
                // arrive.
                if (fragment.hasLaunchExtra()) {
                    fragment.friendsAdapter.setEmpty(false);
                }
            }
        }

        // Reached for both successful and unsuccessful responses, so the loading count drops
        // either way.
        FindFriendsFragment2.finishLoading(fragment);
    }

    @Override
    public void onFailure(Call<Ranks> call, Throwable t) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        FindFriendsFragment2.finishLoading(fragment);
    }
}
