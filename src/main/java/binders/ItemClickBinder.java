package binders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;
import dalrorel.ActionClickListener;

/**
 * A section whose rows open something when tapped: each row created through viewHolderFor hands
 * its tap to onItemClicked with the row's view.
 */
public abstract class ItemClickBinder extends ItemBinder {

    protected ItemClickBinder(AdapterHost host) {
        super(host);
    }

    public abstract void onItemClicked(View view);

    /** A row holder whose taps go to onItemClicked. */
    public final ViewHolder viewHolderFor(View itemView) {
        ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(new ActionClickListener(5, this, holder));
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
