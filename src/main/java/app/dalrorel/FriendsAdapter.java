package app.dalrorel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapters.AdapterContainer;
import com.soltator.jsonModels.Rank;

import app.binders.ItemBinder;
import app.sections.FriendSourceHost;
import app.sections.PagingHost;
import app.sections.RankingsBinder;
import app.users.UserViewHolder;
import soltator.web.app.R;

/**
 * The find-friends list, in sections: a loading row, the top users of the country, the featured
 * users, the friends found (of the chosen source, or by search), and a paging row at the end. It
 * keeps the list's loading, empty and error states for its owner.
 */
public final class FriendsAdapter extends UserListAdapter {

    /** A row with a spinner, shown only between show() and hide(). */
    public static class Indicator extends ItemBinder {
        public Indicator(AdapterHost host) {
            super(host);
            visible = false;
        }

        public final void show() {
            visible = true;
            refresh();
        }

        public final void hide() {
            visible = false;
            refresh();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    /** The paging row at the end of the list; callback is the screen that picks the friend source. */
    public static final class Pagination extends Indicator {
        public PagingHost.SourceSelectionListener callback;

        public Pagination(AdapterHost host) {
            super(host);
        }
    }

    /** The friends found: one user row each. */
    final class FriendRows extends ItemBinder {
        FriendRows(AdapterHost host) {
            super(host);
        }

        @Override
        public int getItemCount() {
            return friends.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.find_friend_user_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FriendItem item = friends.get(position);
            ((UserViewHolder) holder).bind(activity, FriendsAdapter.this::refresh, item.user, item.user.getBio());
        }
    }

    public final FragmentActivity activity;
    public final PagingHost.SourceSelectionListener owner;
    public final List<FriendItem> friends = new ArrayList<>();
    public final Indicator loadingIndicator = new Indicator(this);
    public final RankingsBinder rankingsBinder = new RankingsBinder(this);
    public final AdapterContainer container;
    public final Pagination pagination = new Pagination(this);
    public final FriendSourceHost sourceHost = new FriendSourceHost();
    public boolean loading;
    public boolean error;
    public boolean paginationEnabled;

    /** A tap on the follow button of a top user's row (item); owner redraws the list after it. */
    public static final class FollowClickHandler {
        public final FriendsAdapter owner;
        public final Rank item;

        public FollowClickHandler(FriendsAdapter owner, Rank item) {
            this.owner = owner;
            this.item = item;
        }
    }

    public FriendsAdapter(FragmentActivity activity, PagingHost.SourceSelectionListener owner) {
        this.activity = activity;
        this.owner = owner;
        this.container = new AdapterContainer(this, activity);
        addSection(loadingIndicator);
        addSection(rankingsBinder);
        addSection(container);
        addSection(new FriendRows(this));
        addSection(pagination);
    }

    /** The screen the list is shown in. */
    public Context getContext() {
        return activity;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        refresh();
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
        refresh();
    }

    public void setError(boolean error) {
        this.error = error;
        refresh();
    }

    /** Shows or hides the paging row at the end of the list. */
    public void showFooter(boolean show) {
        if (show) {
            pagination.show();
        } else {
            pagination.hide();
        }
    }

    public void setPaginationEnabled(boolean enabled) {
        this.paginationEnabled = enabled;
        refresh();
    }

    /** Replaces the friends shown; the list is redrawn when notify is set. */
    public void setItems(List<FriendItem> items, boolean notify) {
        friends.clear();
        friends.addAll(items);
        if (notify) {
            refresh();
        }
    }

    /** Empties the friends found: of the chosen source and by search. */
    public void clear() {
        friends.clear();
        users.clear();
        refresh();
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
