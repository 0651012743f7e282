package app.dalrorel;

import android.view.View;

import app.callbacks4.WineViewHolder;

/**
 * Selects or clears a my-wines row: the toggle (kind 0) flips the row's check box, a tap on the
 * check box itself (kind 1) keeps the state it took. The row updates through the adapter's
 * check-box payload.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final MyWinesAdapter adapter;
    public final WineViewHolder holder;
    public final int kind;

    public ToggleClickListener(MyWinesAdapter adapter, WineViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        boolean checked = kind == 0 ? !holder.checkBox.isChecked() : holder.checkBox.isChecked();
        adapter.notifyItemChanged(holder.getAdapterPosition(), checked);
    }
}
