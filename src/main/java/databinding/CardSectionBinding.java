/*
 * Holds a card section's list and root exactly as the caller passes them; nothing is inflated or
 * looked up, so the caller decides whether recycler is the root itself or a child of it.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a Discover card section: its list.
 */
public final class CardSectionBinding implements ViewBinding {
    public final RecyclerView recycler;
    private final View root;

    public CardSectionBinding(RecyclerView recycler, View root) {
        this.recycler = recycler;
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
