/*
 * Expands a collapsed text row on tap: it lifts the line limit, removes the row's click listener
 * so the expansion fires only once, then asks the owner to refresh.
 */
package app.binders;

import android.view.View;

public final class ExpandTextClickListener implements View.OnClickListener {
    public final ExpandableTextOwner owner;
    public final ExpandableTextOwner.TextViewHolder holder;

    public ExpandTextClickListener(ExpandableTextOwner owner, ExpandableTextOwner.TextViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.textView.setMaxLines(Integer.MAX_VALUE);
        this.holder.itemView.setOnClickListener(null);
        this.owner.refresh();
    }
}
