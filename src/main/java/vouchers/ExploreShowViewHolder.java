package vouchers;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row showing an explore show (a ready-made search); a tap opens its results from the row's
 * context.
 */
public class ExploreShowViewHolder extends RecyclerView.ViewHolder {
    public final Context context;

    public ExploreShowViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }
}
