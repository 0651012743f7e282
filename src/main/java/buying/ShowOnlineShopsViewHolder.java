package buying;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The buying options row that reveals the online shops. */
public final class ShowOnlineShopsViewHolder extends RecyclerView.ViewHolder {
    public ShowOnlineShopsViewHolder(View itemView) {
        super(itemView);
    }
}
