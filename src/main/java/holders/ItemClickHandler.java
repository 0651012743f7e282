package holders;

import app.support.FragmentLauncher;

/** Runs a row's action after the sign-in check passed. */
public final class ItemClickHandler implements FragmentLauncher.TaskCallback {
    public final ItemHolder holder;

    public ItemClickHandler(ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.onItemClicked();
    }
}
