package cards;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A card row of a list: the item it shows and who is told when it is picked. Picking asks for a
 * signed-in user first, so the context is kept to tell a guest.
 */
public class ItemHolder extends RecyclerView.ViewHolder {
    /** Told which item was picked. */
    public interface Listener {
        void onItemClicked(Object item);
    }

    public final Context context;
    public final Listener listener;
    public Object item;

    public ItemHolder(View itemView, Listener listener) {
        super(itemView);
        this.context = itemView.getContext();
        this.listener = listener;
    }
}
