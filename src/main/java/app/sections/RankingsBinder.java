package app.sections;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.Rank;

import java.util.List;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;
import app.dalrorel.FriendsAdapter;
import app.payment.TaggedCallback;
import app.support.FragmentLauncher;
import soltator.web.app.R;

/**
 * The top users of a country in the find-friends list: one row per ranked user, showing the
 * user's name and a follow button. No rankings, no rows.
 */
public final class RankingsBinder extends ItemBinder {
    /** The country the rankings are for. */
    public String country;
    public List<Rank> rankings;

    public RankingsBinder(AdapterHost host) {
        super(host);
    }

    @Override
    public int getItemCount() {
        return visible && rankings != null ? rankings.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(new Button(parent.getContext()));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    /** The user's name, and a follow button that follows, requests or takes either back once signed in. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Rank rank = rankings.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(rank.user != null ? rank.user.getAlias() : null);
        Button follow = (Button) row.getChildAt(1);
        boolean followed = rank.user != null && rank.user.relationship != null && rank.user.relationship.getIs_followed_by_me();
        follow.setText(followed ? R.string.following : R.string.follow);
        follow.setVisibility(rank.user != null ? View.VISIBLE : View.GONE);
        follow.setOnClickListener(view -> FragmentLauncher.launch(view.getContext(),
                new TaggedCallback(0, new FriendsAdapter.FollowClickHandler((FriendsAdapter) sectionAdapter, rank), view)));
    }
}
