package com.soltator.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.jsonModels.Rank;
import com.soltator.jsonModels.Ranks;
import com.soltator.viewModels.RankViewModel;

import java.util.ArrayList;

import adapters.SectionedAdapter;
import app.navigation.ProfileNavigator;
import app.observer.LiveDataObserver;
import app.state.LoadState;
import dalrorel.RankingAdapter;
import soltator.web.app.R;

/**
 * The top users of the user's country, a page at a time: the list shows under the ranking's
 * description, with a row at its end that loads the next page. Under it, once the first page is
 * in, the rankings of the friends of the user that "arg_user_id" names, under their own
 * description. A ranked user's row opens their profile.
 */
public class RankActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    /** The screen's views: the flipper shows the loader (child 0) until the list (child 1) has rows. */
    public static final class Binding {
        public final ViewFlipper flipper;
        public final ListView list;

        Binding(ViewFlipper flipper, ListView list) {
            this.flipper = flipper;
            this.list = list;
        }
    }

    public Binding binding;
    public RankViewModel viewModel;
    public ContentLoadingProgressBar loader;
    public SectionedAdapter sectionAdapter;
    /** What the rankings shown rank, the header of their section. */
    public String description;
    public final ArrayList<Object> rankings = new ArrayList<>();
    /** The item of the row that loads the next page. */
    public final Object loadMoreItem = new Object();
    public final View.OnClickListener clickListener = view -> {
        Object item = view.getTag();
        if (item instanceof Rank && ((Rank) item).user != null) {
            ProfileNavigator.openProfile(this, ((Rank) item).user.getId());
        } else if (item == loadMoreItem) {
            viewModel.loadTopUsers();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        binding = new Binding(findViewById(R.id.flipper), findViewById(R.id.list));
        loader = findViewById(R.id.loader);
        sectionAdapter = new SectionedAdapter(this);
        binding.list.setAdapter(sectionAdapter);
        viewModel = new ViewModelProvider(this).get(RankViewModel.class);
        viewModel.topUsersRanks.observe(this, new LiveDataObserver(this, 11));
        viewModel.topUsersStatus.observe(this, new androidx.lifecycle.o_2(this, 11));
        // The friends' section follows the top users' first page, answered or not, so it shows last.
        viewModel.topUsersStatus.observe(this, status -> {
            if (status != LoadState.RUNNING && viewModel.friendsStatus.getValue() == null) {
                viewModel.loadFriendsRankings();
            }
        });
        viewModel.friendsRanks.observe(this, this::showFriendsRankings);
        viewModel.loadTopUsers();
    }

    /** The friends' rankings, a section of their own; none when there are none. */
    public void showFriendsRankings(Ranks ranks) {
        if (ranks == null || ranks.getRankings() == null || ranks.getRankings().isEmpty()) {
            return;
        }
        binding.flipper.setDisplayedChild(1);
        sectionAdapter.addSection(ranks.getDescription().toUpperCase(), new RankingAdapter(this, new ArrayList<>(ranks.getRankings()), clickListener));
        sectionAdapter.notifyDataSetChanged();
    }
}
