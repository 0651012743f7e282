/*
 * On a single click, opens the given intent for the browse item under the clicked holder, passing
 * that item's id as both object_id and style_id. Nothing happens once the activity is finishing.
 */
package app.market;

import android.content.Intent;
import android.view.View;

import browse.BrowseList.Region2;

import com.soltator.SingleClickListener;

public final class OpenObjectClickListener extends SingleClickListener {
    public final BrowseSectionAdapter owner;
    public final BrowseSectionAdapter.ItemViewHolder holder;
    public final Intent intent;

    public OpenObjectClickListener(BrowseSectionAdapter owner, BrowseSectionAdapter.ItemViewHolder holder, Intent intent) {
        this.owner = owner;
        this.holder = holder;
        this.intent = intent;
    }

    @Override
    public void onSingleClick(View view) {
        if (!owner.activity.isFinishing()) {
            // The position is read at click time, so the lookup follows any moves since binding.
            Region2 region = owner.getItem(holder.getAdapterPosition());
            intent.putExtra("object_id", region.id);
            intent.putExtra("style_id", region.id);
            owner.activity.startActivity(intent);
        }
    }
}
