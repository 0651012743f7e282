package holders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row whose tap needs a signed-in user; item is the screen the row is shown on. Rows say what
 * their tap does in onItemClicked.
 */
public class ItemHolder extends RecyclerView.ViewHolder {
    public final Context item;

    public ItemHolder(View itemView, Context item) {
        super(itemView);
        this.item = item;
    }

    /** Runs the row's action once the user is known to be signed in. */
    public void onItemClicked() {
    }
}
