package app.vouchers;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.support.FeedSource;
import lists.ListHost;

/**
 * A section of a list screen holding items of one kind: it makes and binds their rows, within the
 * screen (host) that shows it, for the feed it belongs to.
 */
public abstract class FragmentUserSignupDetailsBinding {
    public final ListHost host;
    public final Context context;
    public final FragmentManager fragmentManager;
    public final FeedSource feedSource;
    public final List<Object> items = new ArrayList<>();

    public FragmentUserSignupDetailsBinding(ListHost host, Context context, FragmentManager fragmentManager, FeedSource feedSource) {
        this.host = host;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.feedSource = feedSource;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public int getItemCount() {
        return items.size();
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
}
