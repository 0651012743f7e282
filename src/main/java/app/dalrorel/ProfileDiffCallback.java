/*
 * Lets DiffUtil compute row updates between two onboarding checklists, matching steps by key and
 * then comparing their done state.
 */
package app.dalrorel;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares two onboarding checklists: the same step by its key, the same contents when its done
 * state is unchanged.
 */
public final class ProfileDiffCallback extends DiffUtil.Callback {
    public final List<ProfileAdapterState.Item> oldItems;
    public final List<ProfileAdapterState.Item> newItems;

    public ProfileDiffCallback(List<ProfileAdapterState.Item> oldItems, List<ProfileAdapterState.Item> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A step keeps its identity across lists by key alone, so the same key at a new position
        // counts as a move.
        return oldItems.get(oldItemPosition).key.equals(newItems.get(newItemPosition).key);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Only the done flag is compared, so a step with the same key and flag is not rebound even
        // if its titleRes differs.
        return oldItems.get(oldItemPosition).completed == newItems.get(newItemPosition).completed;
    }
}
