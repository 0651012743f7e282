package app.sections;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.Rank;

import java.util.List;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;

/**
 * The top users of a country in the find-friends list: one row per ranked user, showing the
 * user's name. No rankings, no rows.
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
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Rank rank = rankings.get(position);
        ((TextView) holder.itemView).setText(rank.user != null ? rank.user.getAlias() : null);
    }
}
