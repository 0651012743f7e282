package lists;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of items shown by a RecyclerView.
 */
public final class ItemList {

    /** Shows an item list; told to redraw when the list's data changes. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    }
}
