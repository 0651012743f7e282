package tasks;

import market.DalroRelAdapter;

/**
 * Shows the taste profile card's preferences, on a pass of the list after the card was bound.
 */
public final class ViewTask implements Runnable {
    public final int kind;
    public final DalroRelAdapter adapter;
    public final DalroRelAdapter.ViewHolder holder;

    public ViewTask(int kind, DalroRelAdapter adapter, DalroRelAdapter.ViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.preferencesList.getAdapter().notifyDataSetChanged();
    }
}
