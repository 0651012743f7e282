package adventurelist;

import com.soltator.databasemanager.vivinomodels.Adventure;

/**
 * The items of an adventure list; taps on them go to the listener the list was given.
 */
public final class AdventureItemsBinder {
    public final ItemClickListener itemClickListener;

    public AdventureItemsBinder(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Told which kind of adventure item was tapped. */
    public interface ItemClickListener {
        void onItemClicked(Adventure.ItemType type);
    }
}
