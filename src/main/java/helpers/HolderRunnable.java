package helpers;

import market.DalroRelAdapter;

/**
 * Opens a new taste profile card on its likes, once the card is laid out.
 */
public final class HolderRunnable implements Runnable {
    public final DalroRelAdapter.ViewHolder holder;
    public final int kind;

    public HolderRunnable(DalroRelAdapter.ViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.chipGroup.check(holder.likeChip.getId());
    }
}
