package cards;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A card row of a list, with the context its taps open screens from. */
public class ItemHolder extends RecyclerView.ViewHolder {
    public final Context context;

    public ItemHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }
}
