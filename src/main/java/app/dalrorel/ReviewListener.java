package app.dalrorel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.BasicUser;

import java.util.Objects;

import app.ui.DispatchingClickListener;

/**
 * The review note's mention suggestions: the users the "@..." word being typed may mean. A tap
 * on one mentions that user in the note.
 */
public final class ReviewListener extends ListAdapter<BasicUser, ReviewListener.Holder> {

    /** The review screen the picked user is mentioned on. */
    public interface Callback {
    }

    public final Callback callback;
    /** The suggestions are shown; while false the list shows none of them. */
    public boolean hasResults = true;

    public ReviewListener(Callback callback) {
        super(new DiffUtil.ItemCallback<BasicUser>() {
            @Override
            public boolean areItemsTheSame(BasicUser oldUser, BasicUser newUser) {
                return Objects.equals(oldUser.alias, newUser.alias);
            }

            @Override
            public boolean areContentsTheSame(BasicUser oldUser, BasicUser newUser) {
                return Objects.equals(oldUser.alias, newUser.alias);
            }
        });
        this.callback = callback;
    }

    /** One suggested user: the alias. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView alias;

        public Holder(View view) {
            super(view);
            this.alias = (TextView) view.findViewById(android.R.id.text1);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        holder.itemView.setOnClickListener(new DispatchingClickListener(5, this, holder));
        return holder;
    }

    @Override
    public int getItemCount() {
        return hasResults ? super.getItemCount() : 0;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.alias.setText("@" + getItem(position).alias);
    }
}
