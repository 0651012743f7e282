/*
 * Enables stable ids computed as view type times 100 plus local position; for example, type 2 at
 * local position 5 gets 205.
 */
package app.market;

import app.dalrorel.AdapterHost;

public final class StableIdAdapter extends AdapterHost {
    public StableIdAdapter() {
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return getItemViewType(position) * 100 + getLocalPosition(position);
    }
}
