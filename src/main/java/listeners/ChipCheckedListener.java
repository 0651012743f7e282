package listeners;

import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;

import market.DalroRelAdapter;

/**
 * Switches the taste profile card between the likes and the dislikes when the user picks the
 * other chip, and moves the stardust under the picked chip.
 */
public final class ChipCheckedListener implements ChipGroup.OnCheckedChangeListener {
    public final int kind;
    public final DalroRelAdapter adapter;
    public final DalroRelAdapter.ViewHolder holder;
    public final ViewGroup parent;

    public ChipCheckedListener(int kind, DalroRelAdapter adapter, DalroRelAdapter.ViewHolder holder, ViewGroup parent) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        boolean likes = checkedId == holder.likeChip.getId();
        holder.preferencesList.setAdapter(likes ? adapter.likeList : adapter.dislikeList);
        adapter.moveStardustTo(holder.stardust, likes ? holder.likeChip : holder.dislikeChip);
    }
}
